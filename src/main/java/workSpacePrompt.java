import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

/**
 * Dialog body for choosing the workspace folder. The path comes from the settings file in the home
 * directory, otherwise from an operating-system default.
 */
public class workSpacePrompt {
	private JPanel mainPanel = new JPanel();		

	/*
	 * Fields
	 */
	private JTextField WorkspacePathTextField = new JTextField();
	
	
	private JFileChooser dateiauswahldialog = new JFileChooser(System.getProperty("/Users/exampleuser/"));
	/*
	 *  file of the new dir
	 */
	private File path;

	public workSpacePrompt() {
		// read out file from config field, if exists
					File configPath = new File(System.getProperty("user.home") + System.getProperty("file.separator") + ".appset.txt");
					// The settings file holds the path. Its lines are joined without separators,
					// so the whole content becomes one path.
					if( configPath.exists()){
					//read out config Input field!
					String all = new String(); // reset all content
					//read out input file with buffered content!
					
					try {

						FileInputStream fstream = new FileInputStream(System.getProperty("user.home") + System.getProperty("file.separator") + ".appset.txt");
						/* DataInputStream (FileInputStream fstream) -- Creates a DataInputStream from the specified input stream. 
						 * A file input stream is created to be read from a specified file. It first creates a FileDescriptor object to be used for accessing the file. 
						 * This class is appropriate for opening an input stream for the purpose of reading raw bytes of streaming data
						 */
						DataInputStream in = new DataInputStream(fstream);
						BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF8"));
						String strLine; 

						StringBuffer buffer = new StringBuffer();

						//Read File Line By Line in to a stringbuffer, relly important!
						while ((strLine = br.readLine()) != null){
							buffer.append(strLine);
						}

						// put it in the string all!
						all = buffer.toString();

						//Close the input stream
						in.close();
					} 
					catch (Exception e)
					{ //Catch exception if any 
						System.err.println("Error: " + e.getMessage()); 
					}
					 
					WorkspacePathTextField.setText(all);
					
					path = new File(all);
	}
					else{
		// no config file: propose a default path for the operating system
		String system = System.getProperty("os.name");
		// Lowercased so the substring checks below match regardless of case.
		system = system.toLowerCase();
		System.out.println(system);
		
		

		if (system.indexOf("mac") >= 0) {
			System.out.println("is a mac");

			WorkspacePathTextField.setText(System.getProperty("user.home") + "/Documents/IndexCards Workspace");
			path = new File(System.getProperty("user.home") + "/Documents/IndexCards Workspace");
		}
		else if (system.indexOf("win") >= 0) {
			// On Windows the chooser's default directory is used as the base.
			JFileChooser fr = new JFileChooser();
			FileSystemView fw = fr.getFileSystemView();
			WorkspacePathTextField.setText(fw.getDefaultDirectory().toString() + System.getProperty("file.separator") + "IndexCards Workspace");
			path = new File(fw.getDefaultDirectory().toString() + System.getProperty("file.separator") + "IndexCards Workspace");
			
		} else if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {
			WorkspacePathTextField.setText(System.getProperty("user.home") + System.getProperty("file.separator") + "IndexCards Workspace");
			path = new File(System.getProperty("user.home") + System.getProperty("file.separator") + "Documents/IndexCards Workspace");
		}
		
	}
		
		JButton chouse = new JButton("...");
		chouse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ChouseHomeFolder();
			}
		});

		FormLayout layout = new FormLayout("250dlu, 4dlu, min", // columns
				"pref, 2dlu, pref"); // rows
		// Row group {1, 3} keeps the label row and the input row the same height.
		layout.setRowGroups(new int[][] { { 1, 3 } });
		JPanel panel = new JPanel(layout);

		CellConstraints cc = new CellConstraints();
		panel.add(new JLabel("Chouse your workspace path:\nIf you don't know what that is, just press YES!"), cc.xyw(1, 1, 3));
		panel.add(WorkspacePathTextField, cc.xy(1, 3));
		panel.add(chouse, cc.xy(3, 3));

		
		mainPanel.add(panel);
}
	
	private void ChouseHomeFolder() {
		// Dateiauswahl;Dateinamen mit voller Pfadangabe
		JFrame fenster = new JFrame();
		
		dateiauswahldialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Anything other than approving the chooser keeps the current path.
		int ergebnis = dateiauswahldialog.showOpenDialog(fenster);
		// gedrückte Button abfragen
		if (ergebnis != JFileChooser.APPROVE_OPTION)
			return;
		//Outout the selected path
		WorkspacePathTextField.setText(dateiauswahldialog.getSelectedFile().toString());
		path = dateiauswahldialog.getSelectedFile();
	}
	
	public File getPath(){
		
		// The folder is checked, created from, and returned as the text field's content, so a typed
		// path wins. mkdirs creates the missing parent folders too.
		if( new File(WorkspacePathTextField.getText()).exists()){
			
		} else{ //create the folder if not exists
			
			new File(WorkspacePathTextField.getText()).mkdirs();
		}
		return new File(WorkspacePathTextField.getText());// passes the File Obj back
	}
	
	
	public JComponent getComponent() {
		return mainPanel;
	}
}
