/*
 * Builds the user-name and password panel that Login shows in a confirm dialog, and reads both
 * fields back as plain strings.
 */
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginPrompt{
 private JPanel mainPanel = new JPanel();
 private JTextField UsernameField = new JTextField();
 private JPasswordField PasswordField = new JPasswordField();

 public LoginPrompt(){
	  
	  // With 3 rows set, GridLayout works out the columns from the component count: four
	  // components give 3 rows of 2, with the last row empty.
	  mainPanel.setLayout( new GridLayout(3,3,5,5) );
	  mainPanel.add(new JLabel("Username: "));
	  mainPanel.add(UsernameField);
	  mainPanel.add(new JLabel("Password: "));
	  mainPanel.add(PasswordField);
 }

 public String getUsername(){
	  return UsernameField.getText();
 }
 /**
  * Copies the field's char array into a String for the hash step.
  */
 public String getPassword(){
	   StringBuffer buffer = new StringBuffer();
	   char[] pws=PasswordField.getPassword();
	   for( int i=0;i<pws.length;i++){
		   buffer.append(pws[i]);
	   }
	   return buffer.toString();
 }

 
 public JComponent getComponent(){
		return mainPanel;
}
 
}
