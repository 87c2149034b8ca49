/*
 * Builds a form panel for a first language, a second language and a file name, with getters and
 * setters for each field. A top row of two red labels stays empty until warning() fills it.
 * Nothing here clears it again.
 */
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QueryComponent{
 private JPanel mainPanel = new JPanel();
 private JTextField firstLanguageField = new JTextField();
 private JTextField secondLanguageField = new JTextField();
 private JTextField name = new JTextField();
 private JLabel firstwarning = new JLabel("");
 private JLabel secondwarning = new JLabel("");

 public QueryComponent(){
	  // Each of the three fields gets its own JTextFieldFilter document built with the same string
	  // of letters and digits; setDocument replaces the field's default document.
	  name.setDocument(new JTextFieldFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	  firstLanguageField.setDocument(new JTextFieldFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	  secondLanguageField.setDocument(new JTextFieldFilter("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
	  
	  // Eight components with 4 rows set give a 4 by 2 grid: the warning row on top, then one
	  // label and field pair per row.
	  mainPanel.setLayout( new GridLayout(4,3,5,5) );
	  // The first label is right-aligned and the second keeps its default alignment, so the two
	  // texts meet at the middle of the row and read as one sentence.
	  firstwarning.setHorizontalAlignment(SwingConstants.RIGHT);
	  firstwarning.setForeground(Color.RED);
	  secondwarning.setForeground(Color.RED);
	  mainPanel.add(firstwarning);
	  mainPanel.add(secondwarning);
	  mainPanel.add(new JLabel("First Language: "));
	  mainPanel.add(firstLanguageField);
	  mainPanel.add(new JLabel("Second Language: "));
	  mainPanel.add(secondLanguageField);
	  mainPanel.add(new JLabel("Filename: "));
	  mainPanel.add(name);
 }

 public String getFirstLanguage(){
	  return firstLanguageField.getText();
 }

 public String getSecondLanguage(){
	  return secondLanguageField.getText();
 }

 public String getName(){
	  return name.getText();
 }
 public void setFirstLanguage(String str){
		firstLanguageField.setText(str);
		
 }
 public void setSecondLanguage(String str){
		secondLanguageField.setText(str);
		
	 }
 public void setName(String str){
		name.setText(str);
		
	 }

 public void warning(){
	 firstwarning.setText("Please fill out");
	 secondwarning.setText("all the Fields");
 }
 
 public JComponent getComponent(){
		return mainPanel;
	}
}
