/*
 * Starts the program on a scratch home whose .appset.txt names a workspace holding one list and
 * two files that must not be listed, then drives the main window through Gui. The tests share the
 * workspace and main window and run in name order, each relying on what the one before left: the
 * list created in test2 is deleted in test5, and the pairs saved in test3 are swapped in test4.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Opening the workspace, creating, editing, switching and deleting lists through the main window,
 * one step after the other on the same workspace.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorkfolderViewTest {
	static File workspace;
	static File animals;
	static Window main;

	@BeforeClass
	public static void start() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.toString());
		workspace = new File(home, "Lists");
		workspace.mkdir();
		Files.writeString(new File(home, ".appset.txt").toPath(), workspace.toString());
		animals = new File(workspace, "Animals.plist");
		new plistHandler("English", "German", animals);
		// An empty file with a space in its name and a non-plist file; neither may get a row.
		new File(workspace, "bad name.plist").createNewFile();
		new File(workspace, "notes.txt").createNewFile();
		new Thread(() -> WorkfolderView.main(new String[0])).start();
	}

	@Test
	public void test1ListsTheWorkspaceLists() {
		Gui.answer(Gui.window("Workspace", null), "OK");
		// A warning containing not supported comes before the main window shows.
		Gui.answer(Gui.window("Warning", "not supported"), "OK");
		main = Gui.window("Index Cards Creator", "switch");
		assertEquals(Arrays.asList("Animals.plist"), Gui.rows(main));
	}

	@Test
	public void test2CreateAsksUntilAllFieldsAreFilled() throws Exception {
		Gui.press(main, "+");
		Window query = Gui.window("Languages", null);
		// An empty list name leaves the dialog asking again with a Please fill out notice.
		Gui.fill(query, "German", "English", "");
		Gui.answer(query, "OK");
		query = Gui.window("Languages", "Please fill out");
		Gui.fill(query, null, null, "My List!");
		Gui.answer(query, "OK");

		// The name typed as My List! is stored as MyList.plist and added as the last row.
		File list = new File(workspace, "MyList.plist");
		Gui.waitFor(() -> Gui.rows(main).size() == 2, "the new row");
		assertEquals("MyList.plist", Gui.rows(main).get(1));
		plistHandler plist = new plistHandler(list.toString());
		assertEquals("German", plist.getFirstLanguage());
		assertEquals("English", plist.getSecondLanguage());
		assertEquals(0, plist.getWordcount());

		String before = Files.readString(list.toPath());
		Gui.press(main, "+");
		query = Gui.window("Languages", null);
		Gui.fill(query, "French", "Italian", "MyList");
		Gui.answer(query, "OK");
		// A second list with the same name is refused, and the existing file stays as it was.
		Gui.answer(Gui.window("Warning", "file already exists"), "OK");
		assertEquals(before, Files.readString(list.toPath()));
	}

	@Test
	public void test3EditSavesAndReopensWhatWasSaved() {
		Gui.select(main, "Animals.plist");
		Gui.click(main, "edit");
		Window editor = Gui.window("Animals.plist", "First Language: English");
		Gui.fill(editor, "bear", "Bär");
		Gui.click(editor, "Save");
		// A saved editor closes without asking.
		Gui.close(editor);
		Gui.waitFor(() -> !editor.isShowing(), "a saved editor closes");

		// Animals.plist is still selected from above.
		Gui.click(main, "edit");
		Window reopened = Gui.window("Animals.plist", null);
		List<JTextField> fields = Gui.all(reopened, JTextField.class);
		assertEquals("bear", fields.get(0).getText());
		assertEquals("Bär", fields.get(1).getText());
		Gui.close(reopened);
		// Even unchanged, the reopened editor asks on close; No is the answer here.
		Gui.answer(Gui.window("Languages", "Do you want to save"), "No");
	}

	@Test
	public void test4SwitchSwapsLanguagesAndSides() {
		Gui.select(main, "Animals.plist");
		// Switch swaps both the languages and each pair's words, here test3's bear and Bär.
		Gui.click(main, "switch");
		plistHandler plist = new plistHandler(animals.toString());
		assertEquals("German", plist.getFirstLanguage());
		assertEquals("English", plist.getSecondLanguage());
		assertEquals("Bär", plist.getFirstLanguageWordAtIndex(0));
		assertEquals("bear", plist.getSecondLanguageWordAtIndex(0));
	}

	@Test
	public void test5DeleteRemovesFileAndRow() {
		int rows = Gui.rows(main).size();
		Gui.select(main, "MyList.plist");
		Gui.press(main, "-");
		Gui.answer(Gui.window("Upload", "Sure you want to delete this File?"), "Yes");
		Gui.waitFor(() -> Gui.rows(main).size() == rows - 1, "the row to go");
		assertFalse(new File(workspace, "MyList.plist").exists());
	}
}
