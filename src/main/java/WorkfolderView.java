/*
 * Runs a Swing launcher that asks for a workspace folder, lists the plist files found there in a
 * one-column table, and lets the user create, delete, edit, switch, upload and download those
 * lists. The static list answer holds one File per table row, in the same order. Each handler
 * reads the selected row index from table and looks up that File in answer, so every add or delete
 * changes both together. main must run first, because it fills answer and pathofWorkfolder before
 * fensterErzeugen builds the table, buttons and menu. Login state and the two Download windows
 * live in static fields shared by the login, upload and download handlers, and a timer fed by each
 * Download window appends newly arrived files to the table.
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
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class WorkfolderView extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Main window; it also owns the error dialogs raised while deleting.
	 */
	private static JFrame fenster;
	/**
	 * Files shown in the table, where index i always matches table row i; only change it together
	 * with model.
	 */
	private static ArrayList<File> answer;
	private static JTable table;
	/**
	 * Row array built from answer; the model keeps its own rows after construction, and data is
	 * only rebuilt after a delete.
	 */
	private static Object[][] data;
	private static DefaultTableModel model;
	/**
	 * Used only as the parent component of the dialogs; it is never placed in a window.
	 */
	private static JPanel mainPanel=new JPanel();
	/**
	 * Workspace folder chosen at startup; new and downloaded lists get paths inside it.
	 */
	private static File pathofWorkfolder;
	private static Login loginclass;
	/**
	 * Becomes true after the first login click, even a failed one, so later clicks reuse
	 * loginclass through loginAttempt.
	 */
	private static boolean loginloaded = false;
	private static JLabel loginLabel;
	/**
	 * Static because loginButtonAction switches its text between Login and Logout.
	 */
	private static JButton loginButton = new JButton("Login");
	private static Download download;
	private static Download downloadPrivate;
	/**
	 * These flags tell whether a Download window was opened and must be closed before a new one
	 * replaces it.
	 */
	private static boolean downloadLoaded = false;
	private static boolean downloadPrivateLoaded = false;

	public static void main(String[] args) {
		Dir dir = new Dir();
		// Abfragefenster Arbeitsordner:
		workSpacePrompt workprompt = new workSpacePrompt();
		int result = JOptionPane.showConfirmDialog(mainPanel, workprompt
				.getComponent(), "Workspace", JOptionPane.OK_CANCEL_OPTION);
		// Checkt ob OK geklickt wurde:
		if (result == JOptionPane.OK_OPTION) {
			// The Files that dir.listPath returns for the chosen path and "plist" become the table
			// rows.
			answer = dir.listPath(workprompt.getPath(), "plist");
			pathofWorkfolder = workprompt.getPath();
			// Pfad wird in die appset.txt geschrieben:
			try {
				// The chosen folder is written as text to .appset.txt in the user's home
				// directory, replacing earlier content; a write failure is only printed and
				// startup continues.
				BufferedWriter out = new BufferedWriter(new FileWriter(System
						.getProperty("user.home")
						+ System.getProperty("file.separator") + ".appset.txt"));
				out.write(pathofWorkfolder.toString());
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			// Cancel or closing the prompt ends the program before any window exists.
			System.exit(0);
		}
		// The window is built only after answer is set, because the table rows come from it.
		fensterErzeugen();
		// An empty workspace still opens the window and then shows a warning.
		if (answer.size() == 0) {
			JOptionPane.showMessageDialog(null,
					"You have no IndexCard-lists! Create a new one by clickig on the +.",
					"new file", JOptionPane.WARNING_MESSAGE);
		}
	}
	private static void fensterErzeugen() {
		// Erzeugung eines Fensters
		fenster = new JFrame("Index Cards Creator");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		double screenHight = screenSize.getHeight();
		double screenWidth = screenSize.getWidth();

		// Hoehe und Breite auf 90% bzw. 30% Bildschirmdimensionen
		screenHight = screenHight * 0.9;
		// On a 2000 by 1000 pixel screen this gives a window of about 600 by 900 pixels at the top
		// left; every later position reuses these scaled values.
		screenWidth = screenWidth * 0.3;
		// Fenster wird an Bildschirmrand oben links positioniert
		fenster.setBounds(0, 0, (int) screenWidth, (int) screenHight);

		fenster.setResizable(false);

		// Erzeugt Tabelle
		String[] columnNames = { "Filename" };
		int count = answer.size();
		// Row i gets the name of answer.get(i) in column 0, the only column filled; with no lists
		// the table starts without rows.
		data = new Object[count][count];
		// data[x] ist x-te Zeile
		for (int i = 0; i < count; i++) {
			data[i][0] = answer.get(i).getName();
		}
		// Refusing every edit keeps a double-click from starting a cell editor, so the listener
		// below can open the list editor instead.
		model = new DefaultTableModel(data, columnNames) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
			       return false;
			    }
		};
		table=new JTable(model);
		// MouseListener fuer table:
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click opens the editor for the selected row through the same path as
				// the edit button.
				if (e.getClickCount() == 2) {
					editSelectedFile();
				}
			}
		});
		JTableHeader header = table.getTableHeader();
		header.setBackground(Color.gray);

		// Fuegt ScrollLeiste hinzu:
		JScrollPane pane=new JScrollPane(table);

		// Groesse der Tabelle relativ zur Fenstergroesse
		pane.setBounds((int) (screenWidth * 0.05),
				(int) (screenHight * 0.05), (int) (screenWidth * 0.9),
				(int) (screenHight * 0.5));

		Container contentPane = fenster.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(pane, BorderLayout.CENTER);
		
		//Buttons erzeugen und ActionListener hizufuegen;
		JButton deleteButton = new JButton("-");
		JButton createButton = new JButton("+");
		JButton editButton = new JButton("edit");
		JButton switchButton = new JButton("switch");
		JButton upload = new JButton("upload");
		JButton downloadButton = new JButton("download");
		
		//Buttons bekomenn rahmen:
		editButton.setBorder(BorderFactory.createLineBorder(Color.black));
		createButton.setBorder(BorderFactory.createLineBorder(Color.black));
		deleteButton.setBorder(BorderFactory.createLineBorder(Color.black));
		switchButton.setBorder(BorderFactory.createLineBorder(Color.black));
		loginButton.setBorder(BorderFactory.createLineBorder(Color.black));
		upload.setBorder(BorderFactory.createLineBorder(Color.black));
		downloadButton.setBorder(BorderFactory.createLineBorder(Color.black));
		
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				int row=table.getSelectedRow();
				if (row>=0){
					deleteElementFromTable();
				}
			}
		});

		createButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Creating needs no selection, so this listener does not check the row.
				createNewList();	
			}
		});
		
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				int row=table.getSelectedRow();
				if (row>=0){
					editSelectedFile();
				}
			}
		});
		
		switchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				int row=table.getSelectedRow();
				if (row>=0){
					switchButtonSelectedFile();
				}
			}
		});

		loginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loginButtonAction();
			}
		});
		
		upload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				int row=table.getSelectedRow();
				if (row>=0){
					uploadFile();
				}
				
			}
		});
		
		downloadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downloadFile();	
			}
		});
		//Platziert die Buttons und Label:
		int hightPositionOfButtons=(int) (screenHight * 0.05)+(int)(screenHight*0.5)+(int)(screenHight*0.01);
		// The x values count back from the table's right edge at 90% + 5% of the scaled width. For
		// a width of 600 that edge is about 570, so delete starts near 515, create near 545 ending
		// at the edge, edit near 460 and upload near 405.
		deleteButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-50-5,hightPositionOfButtons, 25,25);
		createButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-25,hightPositionOfButtons,  25,25);
		editButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-100-10,hightPositionOfButtons, 50,25);
		upload.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-165,hightPositionOfButtons, 50,25);
		// Download and switch sit 80 and 50 pixels below the button row; the login button sits at
		// the top right, 5 pixels down.
		downloadButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-70,hightPositionOfButtons+80, 70,25);
		switchButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-50,hightPositionOfButtons+50 , 50,25);
		loginButton.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-50,5 , 50,25);
		
		JLabel switchlabel = new JLabel("Switch the languages:");
		switchlabel.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-220, hightPositionOfButtons+50,150, 25);
		
		JLabel downloadlabel = new JLabel("Download file from server:");
		downloadlabel.setBounds((int)(screenWidth * 0.9) + (int) (screenWidth * 0.05)-250, hightPositionOfButtons+80, 200, 25);
		downloadlabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		switchlabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
		loginLabel = new JLabel("");
		// The label runs from the left margin to just before the login button and is
		// right-aligned, so its text ends next to the button.
		loginLabel.setBounds((int) (screenWidth * 0.05), 5,(int) (screenWidth * 0.9)-70, 25);
		loginLabel.setHorizontalAlignment(JLabel.RIGHT);
		contentPane.add(loginButton);
		contentPane.add(loginLabel);
		// fuegt Button dem Fenster hinzu:
		contentPane.add(downloadButton);
		contentPane.add(deleteButton);
		contentPane.add(createButton);
		contentPane.add(editButton);
		contentPane.add(upload);
		contentPane.add(switchButton);
		
		contentPane.add(switchlabel);
		contentPane.add(downloadlabel);
		// leeres Panel als letztes Element:
		contentPane.add(new JPanel());
		// The menu offers the same actions as the buttons and calls the same static methods.
		menuezeileErzeugen(fenster);
		fenster.setVisible(true);
	}
	/**
	 * After confirmation it checks that the file exists, is writable and, for a directory, is
	 * empty. Each failed check shows an error, then throws IllegalArgumentException out of the
	 * listener, leaving table and answer unchanged.
	 */
	private static void deleteElementFromTable(){
		int result=JOptionPane.showConfirmDialog(mainPanel, "Sure you want to delete this File?", 
				   "Upload", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE );
		if (result==JOptionPane.YES_OPTION){
			int row=table.getSelectedRow();
			File f=answer.get(row);
			if (!f.exists()) {
				JOptionPane.showMessageDialog(fenster, "Delete: no such file or directory: " + f.getName(), "Warning",JOptionPane.ERROR_MESSAGE);
				throw new IllegalArgumentException("Delete: no such file or directory: " + f.getName());
			}
			if (!f.canWrite()) {	
				JOptionPane.showMessageDialog(fenster, "Delete: write protected: "+ f.getName()+"\nThe file is probably locked or \nyou dont have the permission to delete it! ", "Warning",JOptionPane.ERROR_MESSAGE);
				throw new IllegalArgumentException("Delete: write protected: "+ f.getName());
			}
			if (f.isDirectory()) {
				String[] files = f.list();
				if (files.length > 0) {
					JOptionPane.showMessageDialog(fenster, "Delete: directory not empty: "+ f.getName(), "Warning",JOptionPane.ERROR_MESSAGE);
					throw new IllegalArgumentException("Delete: directory not empty: "+ f.getName());
				}
			}
			// The file is deleted only after every check passes; on success answer and model lose
			// the same index, so they stay aligned.
			boolean success = f.delete();
			if (!success) {
				JOptionPane.showMessageDialog(fenster, "Delete: deletion failed", "Warning",JOptionPane.ERROR_MESSAGE);
				throw new IllegalArgumentException("Delete: deletion failed");
			} else {
				// answer is shrunk before the row goes, and data is made anew from answer, which
				// may have grown since the start, so it matches the table again.
				answer.remove(row);
				int count = answer.size();
				model.removeRow(row);
				data = new Object[count][1];
				for (int i = 0; i < count; i++) {
					data[i][0] = answer.get(i).getName();
				}
			}	
		}
	}
	
	/**
	 * Relies on the selected row index being a valid index into answer; both the double-click and
	 * the edit actions arrive here.
	 */
	private static void editSelectedFile() {
		int row = table.getSelectedRow();
		System.out.print("row: " + answer.get(row));
		new editingScreen(answer.get(row));
	}
	private static void switchButtonSelectedFile(){
		int row=table.getSelectedRow();
		// Opens the editor for the selected list and then swaps its two languages through that
		// editor.
		editingScreen editingscreen=new editingScreen(answer.get(row));
		editingscreen.switchlanguages();
	}
	private static void createNewList(){
		// Vektor fuer die neue Tabellenzeile
		Vector<String> newFile=new Vector<String>();
		// Abfragefenster um das Erzeugen des Langugafeprofiles auszuloesen
		QueryComponent queryComp = new QueryComponent();
		int result = JOptionPane.showConfirmDialog(mainPanel, queryComp
				.getComponent(), "Languages", JOptionPane.OK_CANCEL_OPTION);
		// Checkt ob OK geklickt wurde:
		if (result == JOptionPane.OK_OPTION) {
			boolean correct = false;
			boolean cancel = false;
			// Shows the dialog again with the entered values until the name and both languages are
			// non-empty; anything but OK on a repeated dialog ends the loop with cancel set, so
			// nothing is created.
			while (correct != true) { // Prueft ob alles richtig eingegeben wurde
				String filename = queryComp.getName();
				String lang1 = queryComp.getFirstLanguage();
				String lang2 = queryComp.getSecondLanguage();
				// Example: name "verbs", first language "en" and an empty second language cause a
				// warning, restore the three fields and ask again.
				if (filename.isEmpty() || lang1.isEmpty() || lang2.isEmpty()) {
					queryComp.warning();
					queryComp.setName(filename);
					queryComp.setFirstLanguage(lang1);
					queryComp.setSecondLanguage(lang2);
					result = JOptionPane.showConfirmDialog(mainPanel, queryComp.getComponent(), "Languages", JOptionPane.OK_CANCEL_OPTION);
					if (result != JOptionPane.OK_OPTION) {
						correct = true;
						cancel = true;
					}
				} else {
					correct = true;
				}
			}
			if (cancel != true) {
				// holt plistHandler und uebergibt Sprachen und Filename:
				System.out.println(pathofWorkfolder+System.getProperty("file.separator")+queryComp.getName()+ ".plist");
				// plistHandler gets both languages and the target file in the workspace; the name
				// "verbs" gives verbs.plist there.
				new plistHandler(queryComp.getFirstLanguage(), queryComp
						.getSecondLanguage(),new File(pathofWorkfolder+System.getProperty("file.separator")+queryComp.getName()+ ".plist"));
				// fuegt neues File an Array hinzu und uebergibt diesen an die
				// Tabelle
				newFile.add(queryComp.getName()+".plist");
				// The row and the answer entry are both appended at the end, so the new row index
				// equals the new answer index.
				model.addRow(newFile);
				answer.add(new File(pathofWorkfolder.toString()+System.getProperty("file.separator")+queryComp.getName()
									+ ".plist"));
			}
		}	
	}

	// Erzeugt Menue
	private static void menuezeileErzeugen(JFrame fenster) {
		// Menuezeile wird erzeugt:

		JMenuBar menuezeile = new JMenuBar();
		fenster.setJMenuBar(menuezeile);
		// Menues zur Menuezeile hinzufuegen:
		JMenu dateiMenue = new JMenu("File");
		JMenu onlineMenue=new JMenu("Online");
		menuezeile.add(dateiMenue);
		menuezeile.add(onlineMenue);

		// Unte Menueeintraege zum Datei-Menue hinzufuegen:
		// Edit
		JMenuItem editEintrag = new JMenuItem("Edit");
		// fuegt ActionListener hinzu:
		editEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				if (table.getSelectedRow()>=0){
					editSelectedFile();
				}
			}
		});
		dateiMenue.add(editEintrag);
		
		// Loeschen
		JMenuItem deleteEintrag = new JMenuItem("Delete");
		// fugt ActionListener hinzu:
		deleteEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				if (table.getSelectedRow()>=0){
					deleteElementFromTable();
				}
			}
		});
		dateiMenue.add(deleteEintrag);

		// Add
		JMenuItem addEintrag = new JMenuItem("Add");
		addEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createNewList();				
			}
		});
		dateiMenue.add(addEintrag);	
		
		// Switch
		JMenuItem switcheintrag = new JMenuItem("Switch Languages");
		// fugt ActionListener hinzu:
		switcheintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pruefung ob ein Element ausgewahlt wurde:
				if (table.getSelectedRow()>=0){
					switchButtonSelectedFile();
				}
			}
		});
		dateiMenue.add(switcheintrag);
		
		//made the Menu for the online Server
		
		// Login
		JMenuItem loginEintrag = new JMenuItem("Login");
		loginEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loginButtonAction();
			}
		});
		onlineMenue.add(loginEintrag);
		
		//upload
		JMenuItem uploadEintrag = new JMenuItem("Upload");
		uploadEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				uploadFile();
			}
		});
		onlineMenue.add(uploadEintrag);

		//download
		JMenuItem downloadEintrag = new JMenuItem("Download");
		downloadEintrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downloadFile();
			}
		});
		onlineMenue.add(downloadEintrag);
	}
	/**
	 * The first click creates Login and reads getUsername, where "Login Failed" marks failure.
	 * Later clicks go through loginAttempt; a username of "Logout" then counts as logged out,
	 * which clears the label, closes an open private download window and resets the button to
	 * Login.
	 */
	private static void loginButtonAction(){
		if (loginloaded==false){
			loginclass = new Login();
			if (loginclass.getUsername().equals("Login Failed")){
				loginLabel.setText("Login Failed");
			}else{
				loginLabel.setText("Logged in as: "+loginclass.getUsername());
				
				loginButton.setText("Logout");
				
			}
			loginloaded = true;
		}else{
			if(loginclass.loginAttempt().equals("Login Failed")){
				loginLabel.setText("Login Failed");
				}else{
					if (loginclass.getUsername().equals("Logout")){
						loginLabel.setText("");
						if (downloadPrivateLoaded){
							downloadPrivate.close();
						}
						downloadPrivateLoaded=false;
						loginButton.setText("Login");
					}else{
						loginLabel.setText("Logged in as: "+loginclass.getUsername());
						loginButton.setText("Logout");
					}
				}
			loginloaded = true;
		}
	}
	//uploading files and fetching informations
	private static void uploadFile(){
		//upload prompt fragen ob in privaten ordner oder allgemeinen ordner upgeloadet werden soll:
		privateOrPublicUploadPrompt uploadprompt = new privateOrPublicUploadPrompt();
		String[] choices = {"Private", "Public", "Cancel"};
		int result =JOptionPane.showOptionDialog(mainPanel, uploadprompt
				.getComponent(), "Upload",JOptionPane.YES_NO_OPTION ,  JOptionPane.PLAIN_MESSAGE,null, choices, "None of your business");
		// Button 0 (Private) equals YES_OPTION and button 1 (Public) equals NO_OPTION; Cancel
		// returns 2 and closing the dialog returns -1, and both do nothing.
		if (result==JOptionPane.YES_OPTION){
			//wenn man ein login gemacht war:
			if (loginloaded){
				//schaut ob man noch eingeloogt ist.
				// Private upload needs a Login object that still reports being logged in. The
				// target folder is the login's folder ID plus "/". A public upload uses "".
				if (loginclass.isLoggedin()){
					//Pruefung ob ein Element ausgewahlt wurde:
					int row=table.getSelectedRow();
					if (row>=0){
						String ID=loginclass.getFolderID();
						try {
							// Any exception from PostFile is printed and reported in a dialog;
							// table and answer stay unchanged.
							new PostFile(answer.get(row),ID+"/");
						} catch (Exception e) {
							e.printStackTrace();
							JOptionPane.showMessageDialog(null, "Upload failed!", "Upload",JOptionPane.ERROR_MESSAGE);
						}	
					}
				}else{
					JOptionPane.showMessageDialog(null, "You have to login first!", "Login",JOptionPane.ERROR_MESSAGE);
				}
			}else{
				JOptionPane.showMessageDialog(null, "You have to login first!", "Login",JOptionPane.ERROR_MESSAGE);
			}
		}else if (result==JOptionPane.NO_OPTION){
			//Pruefung ob ein Element ausgewahlt wurde:
			int row=table.getSelectedRow();
			// The menu entry calls this method without checking the selection, so each branch
			// checks the row itself.
			if (row>=0){
				try {
					new PostFile(answer.get(row),"");
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, "Upload failed!", "Upload",JOptionPane.ERROR_MESSAGE);
				}	
			}
		}
		
		
	}
	
	private static void downloadFile(){
		//download prompt fragen ob aus privatem ordner oder allgemeinem ordner heruntergeladen werden soll:
		privateOrPublicDownload downloadprompt = new privateOrPublicDownload();
		String[] choices = {"Private", "Public", "Cancel"};
		int result =JOptionPane.showOptionDialog(mainPanel, downloadprompt
				.getComponent(), "Upload",JOptionPane.YES_NO_OPTION ,  JOptionPane.PLAIN_MESSAGE,null, choices, "None of your business");
		if (result==JOptionPane.YES_OPTION){
			//wenn man ein login gemacht war:
			if (loginloaded){
				//schaut ob man noch eingeloogt ist.
				if (loginclass.isLoggedin()){
						// An open private window is closed before a new one replaces it. The timer
						// starts only while downloadPrivate is still null, that is on the first
						// private download, since this class never sets it back to null.
						if (downloadPrivateLoaded==true){
							downloadPrivate.close();
						}else if (downloadPrivate==null){
							TimerTask checkDownloads = new TimerTask() {         
					            public void run() {
					            	// the table and answer change on the Swing thread only
					            	SwingUtilities.invokeLater(new Runnable() {
					            		public void run() {
					            			update();
					            		}
					            	});
					            }
					        };
					        // compare for updates every 3 seconds
					        Timer timer = new Timer();
					        // The first run comes after 10 seconds and later runs every 3 seconds
					        // on the Timer's thread; downloadPrivate is assigned below well before
					        // the first run.
					        timer.scheduleAtFixedRate(checkDownloads, 10000L, 3000L);
						}
						// Each private download builds a new window with a delete button and the
						// login's folder ID plus "/", then refreshes and shows it.
						downloadPrivate= new Download(pathofWorkfolder);
						downloadPrivateLoaded = true;
						downloadPrivate.addDeleteButton();
						downloadPrivate.setID(loginclass.getFolderID()+"/");
						downloadPrivate.actualize();
						downloadPrivate.makeVisible();
					
				}else{
					JOptionPane.showMessageDialog(null, "You have to login first!", "Login",JOptionPane.ERROR_MESSAGE);
				}
			}else{
				JOptionPane.showMessageDialog(null, "You have to login first!", "Login",JOptionPane.ERROR_MESSAGE);
			}
		}else if (result==JOptionPane.NO_OPTION){
			// downloadLoaded is never reset, so the timer branch runs only on the first public
			// download; later calls close the previous window first.
			if (downloadLoaded==true){
				download.close();
			}else{
				TimerTask checkDownloads = new TimerTask() {         
				    public void run() {
				    	SwingUtilities.invokeLater(new Runnable() {
				    		public void run() {
				    			update2();
				    		}
				    	});
				    }
				};
			    // compare for updates every 3 seconds
			    Timer timer = new Timer();
			    timer.scheduleAtFixedRate(checkDownloads, 10000L, 3000L);

			}
			download = new Download(pathofWorkfolder);
			downloadLoaded = true;
			download.makeVisible();
		}
		
		
	}
	
	/**
	 * The timer hands this to the Swing event thread. A name already in answer, which follows
	 * every add and delete, is skipped. A new name gets a row and an answer entry with the same index.
	 */
	private static void update(){
		if (downloadPrivate.istherenewdownloads()){
			Vector<?> temp = downloadPrivate.newDownloads();
			Object[] object = new Object[1];
			boolean exists = false;
			// For each new name the inner loop stops at the first matching File name, and exists
			// keeps that result. Example: answer holds verbs.plist and temp holds verbs.plist and
			// nouns.plist, so only nouns.plist is added.
			for (int i = 0; i < temp.size(); i++) {
				for (int j = 0; j < answer.size(); j++) {
					exists = answer.get(j).getName().equals(temp.get(i));
					if (exists ) {
						break;
					}
				}
				if (exists == false ) {
					// The one-element array is reused, but addRow copies it into a new row, so
					// overwriting it on the next pass leaves earlier rows intact.
					object[0] = temp.get(i);
					model.addRow(object);
					answer.add(new File(
							pathofWorkfolder.toString()+System.getProperty("file.separator")+temp.get(i)));
				}
			}
				
		}	
	}
	/**
	 * Works like update but reads the public Download window; the second timer schedules it on the
	 * Swing thread.
	 */
	private static void update2(){
		if (download.istherenewdownloads()){
			Vector<?> temp = download.newDownloads();
			Object[] object = new Object[1];
			boolean exists = false;
			for (int i = 0; i < temp.size(); i++) {
				for (int j = 0; j < answer.size(); j++) {
					exists = answer.get(j).getName().equals(temp.get(i));
					if (exists ) {
						break;
					}
				}
				if (exists == false ) {
					object[0] = temp.get(i);
					model.addRow(object);
					answer.add(new File(
							pathofWorkfolder.toString()+System.getProperty("file.separator")+temp.get(i)));
				}
			}
				
		}	
	}
}
