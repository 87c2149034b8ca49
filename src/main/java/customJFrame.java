/*
 * Provides a frame that intercepts closing so an unsaved editor asks whether to save first. When
 * the frame is already marked saved it simply disposes itself; otherwise Yes calls the sender's
 * saveToFile and No disposes the sender's fenster. close() gives the same choice when called from
 * code.
 */
import java.awt.AWTEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class customJFrame extends JFrame{
	private static final long serialVersionUID = 1L;
	/**
	 * Set from outside through setSaved; it decides whether closing needs the prompt.
	 */
	private boolean isSaved=false;
	private editingScreen senderframe;
	
	public customJFrame (String title,editingScreen sender) {
		super();
		setTitle(title);
		senderframe=sender;
		// Without this mask processWindowEvent would not receive the window events.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
	@Override
	protected void processWindowEvent( WindowEvent e ) {
		// Since super is not called, window listeners and the default close operation never run
		// here.
		if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
			//fensterEvent Fragt ob gespeichert werden soll.	
			if (isSaved == true) {
				System.out.print(isSaved);
				dispose();
			}else{
				savePrompt saveprompt = new savePrompt();		
				int result = JOptionPane.showConfirmDialog(this, saveprompt.getComponent(), "Languages", JOptionPane.YES_NO_CANCEL_OPTION );
				// Yes saves. Cancel or closing the dialog leaves everything open.
				if (result==JOptionPane.YES_OPTION){
					senderframe.saveToFile();
				}else if (result==JOptionPane.NO_OPTION){
					senderframe.fenster.dispose();
				}
		    }
		}
		
	} //end processWindowEvent
	
    public void close() {
    	if (isSaved == true) {
			System.out.print(isSaved);
			dispose();
		}else{
			savePrompt saveprompt = new savePrompt();		
			int result = JOptionPane.showConfirmDialog(this, saveprompt.getComponent(), "Languages", JOptionPane.YES_NO_CANCEL_OPTION );
			if (result==JOptionPane.YES_OPTION){
				senderframe.saveToFile();
			}else if (result==JOptionPane.NO_OPTION){
				senderframe.fenster.dispose();
			}
    }
    }
    public void setSaved(boolean saved){
    	this.isSaved=saved;
    }
} // end Customjframe
