/*
 * Writes list files with plistHandler, or by hand, and reads them back through a new plistHandler
 * to check the languages and word pairs.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PlistHandlerTest {

	@Test
	public void aWrittenListReadsBackTheSame() throws Exception {
		File file = new File(Files.createTempDirectory("lists").toFile(), "Words.plist");
		// Español checks that a non-ASCII language name reads back unchanged.
		new plistHandler("English", "Español", file);
		plistHandler created = new plistHandler(file.toString());
		assertEquals("English", created.getFirstLanguage());
		assertEquals("Español", created.getSecondLanguage());
		assertEquals(0, created.getWordcount());

		// addWordPair takes the second-language word first; the single-word adds make pairs whose
		// other side reads back empty.
		created.addWordPair(new String[] { "Hund", "dog" });
		created.addFirstLanguageWord("cat");
		created.addSecondLanguageWord("Maus");
		created.savePlistToFile(file);

		plistHandler read = new plistHandler(file.toString());
		assertEquals(3, read.getWordcount());
		assertEquals("dog", read.getFirstLanguageWordAtIndex(0));
		assertEquals("Hund", read.getSecondLanguageWordAtIndex(0));
		assertEquals("cat", read.getFirstLanguageWordAtIndex(1));
		assertEquals("", read.getSecondLanguageWordAtIndex(1));
		assertEquals("", read.getFirstLanguageWordAtIndex(2));
		assertEquals("Maus", read.getSecondLanguageWordAtIndex(2));
		assertEquals("English", read.getFirstLanguage());
		assertEquals("Español", read.getSecondLanguage());
	}

	@Test
	public void aFileWithFewerKeysStillGivesItsLanguages() throws Exception {
		File file = new File(Files.createTempDirectory("lists").toFile(), "Short.plist");
		// Only the languages key: no word pairs, and the first language is taken from the array's
		// second string, English.
		Files.writeString(file.toPath(), "<plist><dict><key>languages</key><array><string>Deutsch</string>"
				+ "<string>English</string></array></dict></plist>");
		plistHandler read = new plistHandler(file.toString());
		assertEquals(0, read.getWordcount());
		assertEquals("English", read.getFirstLanguage());
	}
}
