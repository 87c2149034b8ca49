/*
 * Builds a panel asking whether to download the file from the private account or from the public
 * folder, plus two buttons whose listeners store the answer in one boolean. A caller takes the
 * panel from getComponent and reads the answer afterwards with getAction.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class privateOrPublicDownload {
	
private JPanel mainPanel = new JPanel();		
	
	/*
	 * Buttons
	 */
	private JButton publicButton = new JButton("Pubic");
	private JButton privateButton = new JButton("Private");

	
	/**
	 * Starts at the Java default of false, so getAction reports private until the public listener
	 * has run.
	 */
	private boolean publicOrPrivate; // true: public, false: private
	
	public privateOrPublicDownload() {
		publicButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						publicOrPrivate = true;
					}
				}
				);
		privateButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						publicOrPrivate = false;
					}
				}
				);

				// build the message part of the dialog box
				mainPanel.setLayout( new GridLayout(2, 1,5,5));
				mainPanel.add(new JLabel("Do you want to download the File from your"));
				mainPanel.add(new JLabel("private account or from the public folder?"));

				// build the input part of the dialog
				JPanel panel = new JPanel();
				panel.setLayout( new GridLayout(1, 1,5,5));
				panel.add(publicButton);	// public button

				panel.add(privateButton);	// private button
	}
	
	/**
	 * Gives the most recent button press, because each click overwrites the earlier value.
	 */
	public boolean getAction(){
		return publicOrPrivate;
	}
	
	public JComponent getComponent() {
		return mainPanel;
	}
}
