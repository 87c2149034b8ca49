import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows as a user would: finds them, fills their fields and presses their
 * buttons. Modal dialogs are answered from the test thread.
 */
public class Gui {

	/** Waits for a showing window with this title that shows the text in a label or a button (any, for null). */
	public static Window window(String title, String text) {
		Window[] found = new Window[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && title.equals(t) && (text == null || shows(w, text))) {
					found[0] = w;
					return true;
				}
			}
			return false;
		}, "window " + title + " showing " + text);
		// A window counts as showing before its COMPONENT_SHOWN event is posted under the tree lock,
		// and a JOptionPane resets its value on that event: wait for it so a press comes after it.
		synchronized (found[0].getTreeLock()) {
		}
		return found[0];
	}

	public static boolean shows(Container c, String text) {
		for (JLabel label : all(c, JLabel.class))
			if (label.getText() != null && label.getText().contains(text))
				return true;
		return button(c, text) != null;
	}

	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	/** Presses the button without waiting for its action, which may open a modal dialog. */
	public static void press(Container c, String text) {
		AbstractButton b = button(c, text);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Presses the button and waits for its action to end. */
	public static void click(Container c, String text) {
		edt(button(c, text)::doClick);
	}

	/** Presses the dialog's button and waits until the dialog is gone and the event thread has done what the answer started. */
	public static void answer(Window dialog, String text) {
		press(dialog, text);
		waitFor(() -> !dialog.isShowing(), text + " closes the dialog");
		edt(() -> {});
	}

	/** Closes the window as its title bar's close button does, without waiting, as a dialog may follow. */
	public static void close(Window w) {
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	/** Puts the texts into the text fields in their order; null leaves a field as it is. */
	public static void fill(Container c, String... texts) {
		List<JTextField> fields = all(c, JTextField.class);
		edt(() -> {
			for (int i = 0; i < texts.length; i++)
				if (texts[i] != null)
					fields.get(i).setText(texts[i]);
		});
	}

	public static void menu(JFrame frame, String text) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = frame.getJMenuBar().getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				if (text.equals(item.getText()))
					SwingUtilities.invokeLater(item::doClick);
			}
		}
	}

	public static List<Object> rows(Container c) {
		JTable table = all(c, JTable.class).get(0);
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < table.getModel().getRowCount(); i++)
			rows.add(table.getModel().getValueAt(i, 0));
		return rows;
	}

	public static void select(Container c, Object name) {
		JTable table = all(c, JTable.class).get(0);
		int row = rows(c).indexOf(name);
		edt(() -> table.setRowSelectionInterval(row, row));
	}

	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void waitFor(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
