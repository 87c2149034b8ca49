/*
 * Starts the program with .appset.txt naming an existing folder and checks the workspace prompt:
 * it shows that folder, a cancelled folder chooser changes nothing, and OK on a typed folder that
 * does not exist creates it, stores it in .appset.txt and opens an empty main window after a
 * notice.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Test;

public class WorkspaceTest {

	@Test
	public void okCreatesTheTypedFolderAndRemembersIt() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.toString());
		File old = new File(home, "Old");
		old.mkdir();
		Files.writeString(new File(home, ".appset.txt").toPath(), old.toString());
		new Thread(() -> WorkfolderView.main(new String[0])).start();

		Window prompt = Gui.window("Workspace", null);
		assertEquals(old.toString(), Gui.all(prompt, JTextField.class).get(0).getText());
		Gui.press(prompt, "...");
		Gui.answer(Gui.window("Open", null), "Cancel");
		assertTrue(prompt.isShowing());
		assertEquals(old.toString(), Gui.all(prompt, JTextField.class).get(0).getText());
		File typed = new File(home, "Lists");
		Gui.fill(prompt, typed.toString());
		Gui.answer(prompt, "OK");
		// The new folder has no lists, so a notice comes first.
		Gui.answer(Gui.window("new file", "You have no IndexCard-lists!"), "OK");

		assertTrue(typed.isDirectory());
		assertEquals(typed.toString(), Files.readString(new File(home, ".appset.txt").toPath()));
		assertEquals(0, Gui.rows(Gui.window("Index Cards Creator", "switch")).size());
	}
}
