/*
 * Runs the main window against a local HTTP server started from stubs/IndexCardsServer.java on a
 * scratch copy of stubs/data. The tests share one server, workspace and main window and run in
 * name order, each building on the one before: login, public and private uploads, downloads of
 * those lists, deleting on the server, logout, and a download into a folder holding a link.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Login, upload, download and deleting on the server through the main window, against the server
 * stand-in in stubs/ on a scratch copy of its sample data, reached through the JDK's proxy setting.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineTest {
	static Process server;
	static File data;
	static File workspace;
	static Window main;

	@BeforeClass
	public static void start() throws Exception {
		data = Files.createTempDirectory("server").toFile();
		// Files.walk gives each directory before its contents, so a directory is created empty
		// before its files are copied into it; the walk's root maps to data itself, which exists
		// and is skipped.
		try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = data.toPath().resolve(Paths.get("stubs/data").relativize(p).toString());
				if (!Files.exists(target))
					Files.copy(p, target);
			}
		}
		int port;
		// Port 0 lets the OS pick a free port; the socket is closed at once so the server can bind
		// it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/IndexCardsServer.java",
				String.valueOf(port), data.toString()).inheritIO().start();
		// Polls until the server accepts a connection, so no request comes before it listens.
		Gui.waitFor(() -> {
			try (Socket s = new Socket("localhost", port)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		}, "the server stand-in");
		// The program's HTTP requests now go, with their full URL, to the local server whatever
		// host they name.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));

		File home = Files.createTempDirectory("home").toFile();
		// The program reads its workspace path from .appset.txt in user.home, so this prefills the
		// workspace prompt.
		System.setProperty("user.home", home.toString());
		workspace = new File(home, "Lists");
		workspace.mkdir();
		Files.writeString(new File(home, ".appset.txt").toPath(), workspace.toString());
		new plistHandler("English", "German", new File(workspace, "Animals.plist"));
		// On its own thread, as main may block on the modal workspace prompt answered below.
		new Thread(() -> WorkfolderView.main(new String[0])).start();
		Gui.answer(Gui.window("Workspace", null), "OK");
		main = Gui.window("Index Cards Creator", "switch");
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	static void login(String username, String password) {
		Gui.press(main, "Login");
		Window prompt = Gui.window("Login", "Password: ");
		Gui.fill(prompt, username, password);
		Gui.answer(prompt, "OK");
	}

	@Test
	public void test1LoginFailsOnAWrongPasswordThenSucceeds() {
		login("demo", "wrong");
		Gui.waitFor(() -> Gui.shows(main, "Login Failed"), "Login Failed");
		login("demo", "secret");
		Gui.waitFor(() -> Gui.shows(main, "Logged in as: demo"), "Logged in as: demo");
		assertTrue(Gui.shows(main, "Logout"));
	}

	@Test
	public void test2UploadPublicAndPrivate() throws Exception {
		byte[] list = Files.readAllBytes(new File(workspace, "Animals.plist").toPath());
		Gui.select(main, "Animals.plist");
		upload("Public");
		assertArrayEquals(list, Files.readAllBytes(new File(data, "Animals.plist").toPath()));
		// Runs after test1, so the user is logged in; Private goes to that user's ID folder on the
		// server.
		upload("Private");
		assertArrayEquals(list, Files.readAllBytes(new File(data, "4711/Animals.plist").toPath()));
	}

	static void upload(String folder) {
		Gui.press(main, "upload");
		Gui.answer(Gui.window("Upload", "upload the File"), folder);
	}

	static Window downloadWindow(String folder) {
		Gui.press(main, "download");
		Gui.answer(Gui.window("Upload", "download the File"), folder);
		// The download list has the main window's title; its Update button tells it apart.
		return Gui.window("Index Cards Creator", "Update");
	}

	@Test
	public void test3DownloadPublicListsItInTheMainWindow() throws Exception {
		Window download = downloadWindow("Public");
		// Animals.plist is the test2 upload, Spanish.plist comes from the sample data; the server
		// sorts the names.
		assertEquals(Arrays.asList("Animals.plist", "Spanish.plist"), Gui.rows(download));
		Gui.select(download, "Spanish.plist");
		Gui.click(download, "Download");
		assertArrayEquals(Files.readAllBytes(new File(data, "Spanish.plist").toPath()),
				Files.readAllBytes(new File(workspace, "Spanish.plist").toPath()));
		Gui.waitFor(() -> Gui.rows(main).contains("Spanish.plist"), "the main window to list the download");
		Gui.click(download, "Download");
		// A second download of the same list must still leave one row; the pause gives a late
		// second row time to show.
		Thread.sleep(4000);
		assertEquals(1, Collections.frequency(Gui.rows(main), "Spanish.plist"));
		// Hidden so that window() in test4, which only takes showing windows, finds the new
		// download list and not this one.
		Gui.edt(() -> download.setVisible(false));
	}

	@Test
	public void test4PrivateDownloadAndDeleteOnTheServer() throws Exception {
		Window download = downloadWindow("Private");
		assertEquals(Arrays.asList("Animals.plist", "French.plist"), Gui.rows(download));
		Gui.select(download, "French.plist");
		Gui.click(download, "Download");
		assertTrue(new File(workspace, "French.plist").exists());

		for (String name : new String[] { "French.plist", "Animals.plist" }) {
			Gui.select(download, name);
			Gui.press(download, "-");
			Gui.answer(Gui.window("Upload", "Sure you want to delete this File?"), "Yes");
			Gui.waitFor(() -> !Gui.rows(download).contains(name), name + " to go from the list");
			assertFalse(new File(data, "4711/" + name).exists());
		}
		assertEquals(0, Gui.rows(download).size());
	}

	@Test
	public void test5LogoutAsksToLoginBeforeAPrivateUpload() {
		Gui.press(main, "Logout");
		Gui.waitFor(() -> Gui.shows(main, "Login") && !Gui.shows(main, "Logged in as"), "the logout");
		Gui.select(main, "Animals.plist");
		// Without a login a private upload stops at a prompt to log in first.
		upload("Private");
		Gui.answer(Gui.window("Login", "You have to login first!"), "OK");
	}

	@Test
	public void test6ADownloadIsNotWrittenOutsideTheWorkspace() throws Exception {
		File outside = new File(workspace.getParentFile(), "outside.plist");
		Files.writeString(outside.toPath(), "kept");
		File workspace2 = Files.createTempDirectory("lists").toFile();
		// A second workspace whose Spanish.plist is a symbolic link to a file outside it.
		Files.createSymbolicLink(new File(workspace2, "Spanish.plist").toPath(), outside.toPath());
		Download download = new Download(workspace2);
		download.makeVisible();
		Window window = Gui.window("Index Cards Creator", "Update");
		Gui.select(window, "Spanish.plist");
		Gui.click(window, "Download");
		// Downloading Spanish.plist must not write through the link, and counts as no new
		// download.
		assertEquals("kept", Files.readString(outside.toPath()));
		assertFalse(download.istherenewdownloads());
	}
}
