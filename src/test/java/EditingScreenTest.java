/*
 * Builds a list file, opens an editingScreen on it on the event thread, drives its fields, buttons
 * and menu through Gui, then reads the file back with a new plistHandler. The text fields are
 * fetched once and reused: paging and search put other pairs into the same fields, two to a row,
 * first language first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class EditingScreenTest {

	/** A list made by the program, with the pairs given as first-language word, second-language word. */
	static File list(String... words) throws Exception {
		File file = new File(Files.createTempDirectory("lists").toFile(), "Words.plist");
		new plistHandler("English", "German", file);
		plistHandler plist = new plistHandler(file.toString());
		for (int i = 0; i < words.length; i += 2)
			plist.addWordPair(new String[] { words[i + 1], words[i] });
		plist.savePlistToFile(file);
		return file;
	}

	static editingScreen open(File file) {
		// A one-slot array because the lambda cannot assign a local; invokeAndWait has filled it
		// before it is returned.
		editingScreen[] screen = new editingScreen[1];
		Gui.edt(() -> screen[0] = new editingScreen(file));
		return screen[0];
	}

	@Test
	public void pagesBySixAddsTypedPairsAndDeletesEmptiedRows() throws Exception {
		File file = list("a1", "b1", "a2", "b2", "a3", "b3", "a4", "b4", "a5", "b5", "a6", "b6", "a7", "b7", "a8", "b8");
		editingScreen screen = open(file);
		List<JTextField> fields = Gui.all(screen.fenster, JTextField.class);

		// Six rows a page: Next shows pairs 7 and 8 in the top two rows and leaves row 3 empty.
		Gui.click(screen.fenster, "Next");
		assertEquals("a7", fields.get(0).getText());
		assertEquals("b8", fields.get(3).getText());
		assertEquals("", fields.get(4).getText());
		// Keeps row 1, empties row 2 (a8, b8) and types a new pair into row 3.
		Gui.fill(screen.fenster, null, null, "", "", "a9", "b9");
		Gui.click(screen.fenster, "Previous");
		assertEquals("a1", fields.get(0).getText());
		// Firing the field's action, as Enter does, writes the list: a8 goes and a9 follows a7, so
		// 8 - 1 + 1 pairs remain.
		Gui.edt(fields.get(0)::postActionEvent);

		plistHandler saved = new plistHandler(file.toString());
		assertEquals(8, saved.getWordcount());
		assertEquals("a7", saved.getFirstLanguageWordAtIndex(6));
		assertEquals("a9", saved.getFirstLanguageWordAtIndex(7));
		assertEquals("b9", saved.getSecondLanguageWordAtIndex(7));
	}

	@Test
	public void searchMovesToTheLastMatchInEitherLanguage() throws Exception {
		editingScreen screen = open(list("dog", "Hund", "cat", "Katze", "hotdog", "Wurst", "mouse", "Maus"));
		List<JTextField> fields = Gui.all(screen.fenster, JTextField.class);

		// The search ignores case and puts the last match on top: DOG matches dog and hotdog, and
		// hotdog comes later.
		search(screen, "DOG");
		assertEquals("hotdog", fields.get(0).getText());
		search(screen, "katz");
		assertEquals("cat", fields.get(0).getText());
		// With cat on top, the third row's first field holds mouse; the typed moose must survive
		// the next move.
		Gui.fill(screen.fenster, null, null, null, null, "moose");
		search(screen, "dog");
		assertEquals("hotdog", fields.get(0).getText());
		assertEquals("moose", fields.get(2).getText());
		search(screen, "zebra");
		Gui.answer(Gui.window("Warning", "not found!"), "OK");
		assertEquals("hotdog", fields.get(0).getText());
		search(screen, "");
		Gui.answer(Gui.window("Warning", "Don't be silly"), "OK");
	}

	@Test
	public void savingAgainKeepsThePairsAndWritesADeletedList() throws Exception {
		File file = list("a1", "b1", "a2", "b2", "a3", "b3", "a4", "b4", "a5", "b5", "a6", "b6", "a7", "b7");
		editingScreen screen = open(file);
		Gui.fill(screen.fenster, null, null, "", "");
		Gui.click(screen.fenster, "Save");
		// A second save neither adds nor loses pairs: six remain, with a3 now at index 1.
		Gui.click(screen.fenster, "Save");
		plistHandler saved = new plistHandler(file.toString());
		assertEquals(6, saved.getWordcount());
		assertEquals("a3", saved.getFirstLanguageWordAtIndex(1));
		assertEquals("a7", saved.getFirstLanguageWordAtIndex(5));

		file.delete();
		// press, not click, since the test only waits for the deleted file to be written again.
		Gui.press(screen.fenster, "Save");
		Gui.waitFor(file::exists, "the deleted list to be written again");
	}

	static void search(editingScreen screen, String word) {
		// Clicked later on the event thread, as the input dialog is modal and would block here.
		Gui.menu(screen.fenster, "Search Word");
		Window input = Gui.window("Input", null);
		Gui.fill(input, word);
		Gui.answer(input, "OK");
	}

	@Test
	public void closingUnsavedAsksAndCancelKeepsTheWindow() throws Exception {
		File file = list("dog", "Hund");
		editingScreen screen = open(file);
		Gui.fill(screen.fenster, "cat", "Katze");

		// Cancel keeps the window open and the file unchanged; Yes below saves before closing.
		Gui.close(screen.fenster);
		Gui.answer(Gui.window("Languages", "Do you want to save"), "Cancel");
		assertTrue(screen.fenster.isShowing());
		assertEquals("dog", new plistHandler(file.toString()).getFirstLanguageWordAtIndex(0));

		Gui.close(screen.fenster);
		Gui.answer(Gui.window("Languages", "Do you want to save"), "Yes");
		Gui.waitFor(() -> !screen.fenster.isShowing(), "the editor to close");
		assertEquals("cat", new plistHandler(file.toString()).getFirstLanguageWordAtIndex(0));
	}
}
