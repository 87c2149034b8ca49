/*
 * Builds a one-cell panel with a single question about saving before the window closes, which
 * getComponent hands to the caller.
 */
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class savePrompt {
	
	private JPanel mainPanel = new JPanel();	

	public savePrompt() {
		mainPanel.setLayout( new GridLayout(1, 1,5,5));
		mainPanel.add(new JLabel("Do you want to save before closeing the window?"));
		
	}
	
	public JComponent getComponent() {
		return mainPanel;
	}
}
