import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog body asking whether to upload to the private account or the public folder.
 */
public class privateOrPublicUploadPrompt {
	private JPanel mainPanel = new JPanel();		
	
	/*
	 * Fields
	 */
	private JButton firstNameField = new JButton("Pubic");
	private JButton lastNameField = new JButton("Private");

	/**
	 * Holds the last button pressed. It defaults to false, so with no click getAction reports
	 * private.
	 */
	private boolean publicOrPrivate; // true: public, false: private
	
	public privateOrPublicUploadPrompt() {
		firstNameField.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						publicOrPrivate = true;
					}
				}
				);
		lastNameField.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						publicOrPrivate = false;
					}
				}
				);

				// build the message part of the dialog box
				mainPanel.setLayout( new GridLayout(2, 1,5,5));
				mainPanel.add(new JLabel("Do you want to upload the File to your"));
				mainPanel.add(new JLabel("private account or to the public folder?"));

				// build the input part of the dialog
				JPanel panel = new JPanel();
				panel.setLayout( new GridLayout(1, 1,5,5));
				panel.add(firstNameField);	// public button

				panel.add(lastNameField);	// private button
	}
	
	public boolean getAction(){
		return publicOrPrivate;
	}
	
	public JComponent getComponent() {
		return mainPanel;
	}

}
