/*
 * Shows a window listing file names fetched from a server and saves a double-clicked or selected
 * entry into a workspace folder. getContent fills the shared values and daten arrays, and they
 * must be filled before a table model is built from them; row indexes in the table map straight to
 * indexes in values. Each saved name is queued in downloads, and newDownloads hands the queue over
 * and empties it. An optional delete button asks the server to remove the selected name and
 * reloads the list.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class Download {
	/**
	 * Inserted directly before "php/..." and the file names in every URL, so a non-empty ID forms
	 * a folder prefix only when it ends with a slash.
	 */
	private String ID ="";
	private JFrame fenster;

	private JTable table;
	/**
	 * One row per file name, with the name in column 0; rebuilt by each getContent call.
	 */
	private Object [] [] daten;
	private String [] values ;
	private DefaultTableModel model;
	private File WorkspaceFolder;
	private Container contentPane;
	private int hightPositionOfButtons;
	private double screenHight;
	private double screenWidth;
	/**
	 * Names saved since the last newDownloads call; temp is the vector that call hands back.
	 */
	private Vector<String > downloads = new Vector<String >();
	private Vector<String> temp = new Vector<String>();
	

	
public Download(File workspacefolder){
	this.WorkspaceFolder = workspacefolder;
    	
	try {
		// The list must be loaded before fenstererzeugen, because the table model is built from
		// daten.
		getContent(new URL("http://indexcards.example/iphone/"+ID+"php/javacontents.php"));
	} catch (MalformedURLException e) {
		e.printStackTrace();
	}
    fenstererzeugen();

    }

	public void fenstererzeugen() {
		fenster = new JFrame("Index Cards Creator");
		

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		screenHight = screenSize.getHeight();
		screenWidth = screenSize.getWidth();
		// Example: a 1920 x 1000 screen gives a window 576 wide and 900 high, placed at x = 576,
		// the second third of the screen.
		screenHight*=0.9;
		screenWidth*=0.3;
		fenster.setBounds((int)screenWidth,0,(int) ( screenWidth),(int) screenHight);
		fenster.setResizable(false);
		String[]columnNames = {"Filename"};
		model = new DefaultTableModel(daten, columnNames) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}

		};
		table = new JTable(model);
		table.addMouseListener(new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
		        if (e.getClickCount() == 2) {
		            int row = table.getSelectedRow();
		            downloadSelectedFile(row);
		            
		        }
		    }
		});
		JTableHeader header = table.getTableHeader();
		header.setBackground(Color.gray);
		JScrollPane pane = new JScrollPane(table);
		pane.setBounds((int)(screenWidth*0.05),(int)(screenHight*0.05), (int) (screenWidth*0.9), (int)(screenHight*0.7));
		
		contentPane = fenster.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(pane,BorderLayout.CENTER);
		
		// Button row just below the table: for a 900 high window, 45 + 630 + 9 = 684.
		hightPositionOfButtons= (int)(screenHight*0.05)+(int)(screenHight*0.7)+(int)(screenHight*0.01);
		JButton actualizeButton = new JButton("Update");
		
		actualizeButton.setBorder(BorderFactory.createLineBorder(Color.black));
		actualizeButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	actualize();       
		      
		    }
		});
		actualizeButton.setBounds((int)(screenWidth*0.05), hightPositionOfButtons,50,25);
		contentPane.add(actualizeButton);
		
		JButton downloadButton = new JButton("Download");
		
		downloadButton.setBorder(BorderFactory.createLineBorder(Color.black));
		downloadButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        int row = table.getSelectedRow();
		        downloadSelectedFile(row);
		        
		    }
		});
		// Right-aligns the button with the table's right edge: for width 576, 518 + 28 - 75 = 471.
		downloadButton.setBounds((int)(screenWidth*0.9)+(int)(screenWidth*0.05)-75, hightPositionOfButtons,75,25);
		contentPane.add(downloadButton);
		
	
		JPanel controlpanel= new JPanel();
		contentPane.add(controlpanel);
		
		
	}

public void actualize(){
	
	
	try {
		getContent(new URL("http://indexcards.example/iphone/"+ID+"php/javacontents.php"));
	} catch (MalformedURLException e) {
		e.printStackTrace();
	}
	String[] columnNames = {"Filename"};
	
	// A fresh read-only model replaces the old one, because daten is a new array after each fetch.
	DefaultTableModel model2 = new DefaultTableModel(daten, columnNames) {
	      private static final long serialVersionUID = 1L;

	      @Override
	      public boolean isCellEditable(int row, int column) {
	       return false;
	      }
	     };
	table.setModel(model2);
}
	/**
	 * Reads the whole answer as one string, with line breaks dropped. Both early-return paths and
	 * the parse path leave values and daten in step, so row i of the table is always values[i].
	 */
	private String[] getContent(URL url) {
		StringBuffer buffer = new StringBuffer();
		try {
			URLConnection conn = url.openConnection();
			BufferedReader rd = new BufferedReader(
					new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = rd.readLine()) != null) {
				buffer.append(line);
			}
			rd.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// an unreachable server leaves the buffer empty, which lists no files either
		if (buffer.toString().contains("NoFiles") || buffer.length() == 0) {
			values = new String[0];
			daten = new Object[0][0];
			return values;
		}
		// the server answers with file names separated by ";;"
		values = buffer.toString().replace(" ", "").split(";;");
		int count = values.length;
		
		daten = new Object[count][count];
		for (int i = 0; i < count; i++) {
			daten[i][0] = values[i];
		
		}

		
		return values;
		}
	
	public void setID(String input){
		this.ID=input;
	}
	public void resetID(){
		this.ID="";
	}
	public String getID(){
		return ID;
	}
	/**
	 * The target path is checked before any connection is opened, so a name such as "../x" is
	 * refused with an IOException, and nothing is written or queued. The name is added to
	 * downloads only after the copy loop finishes and both streams are closed.
	 */
	private void downloadSelectedFile(int row) {
		// nothing happens while no row is selected
		if (row < 0) {
			return;
		}
		try {
        File target = new File(WorkspaceFolder.toString()+System.getProperty("file.separator")+values[row]);
        if (!isInsideWorkspace(target)) {
        	throw new IOException("File name points outside the workspace folder: " + values[row]);
        }
        BufferedInputStream in = new BufferedInputStream(new URL("http://indexcards.example/iphone/"+this.ID+values[row]).openStream());
        System.out.println("http://indexcards.example/iphone/"+this.ID+values[row]);
        FileOutputStream fos = new FileOutputStream(target);
        BufferedOutputStream bout = new BufferedOutputStream(fos,1024);
        byte[] data = new byte[1024];
        int x = 0;
        // read returns -1 at the end of the stream, which ends the loop; 0-byte reads write
        // nothing.
        while ((x = in.read(data,0,1024))>=0)
        {
            bout.write(data,0,x);
        }
		bout.close();
		in.close();
		downloads.add(values[row]);
		
			
	} catch (MalformedURLException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	}
	
	/**
	 * Compares canonical paths, so ".." and links are resolved first. The trailing separator stops
	 * a sibling folder from passing: with the base "/work/", the path "/work2/a" does not match,
	 * but "/work/a" does.
	 */
	private boolean isInsideWorkspace(File file) throws IOException {
		String base = new File(WorkspaceFolder.toString()+System.getProperty("file.separator")).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
	
	public void makeVisible(){
		fenster.setVisible(true);
	}
	public void makeInvisible(){
		fenster.setVisible(false);
	}
	public boolean getVisibility(){
		return this.fenster.isVisible();
	}
	public void close(){
		 fenster.dispose();
	}
	/**
	 * Copies the queue into temp and empties downloads. The same temp vector is returned on every
	 * call, so the next call clears what an earlier caller still holds.
	 */
	public Vector<String> newDownloads(){
		System.out.println("downloads: "+downloads.size()+"temp: "+temp.size());
		temp.removeAllElements();
		for(int i =0;i<downloads.size();i++){
			temp.add(downloads.get(i));
		}
		downloads.removeAllElements();
		System.out.println("downloads: "+downloads.size()+"temp: "+temp.size());
		return temp;
	}
	public boolean istherenewdownloads(){
		if(downloads.size()>0){
			return true;
		}else
			return false;
		
	}
	
	/**
	 * Not added by fenstererzeugen; a caller must call this after the window is built, because it
	 * uses contentPane and hightPositionOfButtons.
	 */
	public void addDeleteButton(){
		JButton deleteButton = new JButton("-");
		
		deleteButton.setBorder(BorderFactory.createLineBorder(Color.black));
		deleteButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	deleteElement();
		        
		    }
		});
		deleteButton.setBounds((int)(screenWidth*0.9)+(int)(screenWidth*0.05)-105, hightPositionOfButtons,25,25);
		contentPane.add(deleteButton);
		
	
		JPanel controlpanel= new JPanel();
		contentPane.add(controlpanel);
		
	}
	
	private void deleteElement(){
		int row = table.getSelectedRow();
		if (row < 0) {
			return;
		}
		// Read before the dialog, so the row chosen at click time is the one sent.
		String path = values[row];
		int result = JOptionPane.showConfirmDialog(null, "Sure you want to delete this File?",
           "Upload", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		
		if (result == JOptionPane.YES_OPTION) {
			StringBuffer buffer = new StringBuffer();
			try {
				String data = URLEncoder.encode("username", "UTF-8")
						+ "="
						+ URLEncoder.encode(
								"YOUR_DELETE_KEY",
								"UTF-8");
				// The selected file name travels as the "password" parameter.
				data +=
						"&"
								+ URLEncoder.encode("password",
										"UTF-8")
								+ "="
								+ URLEncoder.encode(
										path
												,
										"UTF-8");

				URL url = new URL(
						"http://indexcards.example/iphone/"+this.ID+"php/schmana.php?"
								+ data);
				System.out.println(url);
				URLConnection conn = url.openConnection();
				BufferedReader rd = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				String line;
				while ((line = rd.readLine()) != null) {
					buffer.append(line);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		System.out.println(buffer.toString());
			// Any answer without "notdeleted", including an empty one after a failed request,
			// reloads the list.
			if(!buffer.toString().contains("notdeleted")){
				actualize();
			}
	}
	
}
	
}
