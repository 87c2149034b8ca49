/*
 * Stand-in for the index-cards web server (http://indexcards.example/iphone/), which cannot be had
 * here; it is not part of the program. The program reaches it when its JVM is started with
 * -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT: the JDK then sends every request, with its
 * full URL, to this server.
 *
 * Start: java stubs/IndexCardsServer.java PORT DATA_DIR
 *
 * DATA_DIR holds users.txt (one user a line: name;password;folderID), the public lists at its top
 * and one subfolder a folder ID with that user's lists. F below is "" for the public folder or
 * "ID/" for a user's folder.
 *   GET  /iphone/php/getId.php?username=U&password=H       <html><body>ID</body></html>, else WrongPassword
 *   GET  /iphone/{F}php/javacontents.php                    the file names joined by ;; or NoFiles
 *   GET  /iphone/{F}php/schmana.php?username=KEY&password=NAME  deletes NAME, else answers notdeleted
 *   POST /iphone/{F}php/upload.php?filename=NAME            the body is stored as NAME (PostFile)
 *   GET  /iphone/{F}NAME                                    the bytes of NAME
 * H is the upper-case hex MD5 of the password.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class IndexCardsServer {
	// the delete key that Download sends with schmana.php
	static final String DELETE_KEY = "YOUR_DELETE_KEY";
	static final String USERS = "users.txt";
	static Path data;

	public static void main(String[] args) throws IOException {
		data = Paths.get(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/iphone/", IndexCardsServer::handle);
		server.start();
		System.out.println("index-cards stand-in on port " + server.getAddress().getPort() + ", data in " + data);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/iphone/".length());
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		int slash = path.lastIndexOf('/') + 1;
		String dir = path.substring(0, slash);
		String name = path.substring(slash);
		boolean script = dir.equals("php/") || dir.endsWith("/php/");
		Path folder = data.resolve(script ? dir.substring(0, dir.length() - 4) : dir).normalize();
		String answer = null;
		byte[] bytes = null;
		int status = 200;
		if (!folder.startsWith(data)) {
			status = 403;
			answer = "Forbidden";
		} else if (script && name.equals("getId.php")) {
			answer = "WrongPassword";
			for (String line : Files.readAllLines(data.resolve(USERS))) {
				String[] user = line.split(";");
				if (user.length == 3 && user[0].equals(query.get("username")) && md5(user[1]).equals(query.get("password")))
					answer = "<html><body>" + user[2] + "</body></html>";
			}
		} else if (script && name.equals("javacontents.php")) {
			List<String> names = List.of();
			if (Files.isDirectory(folder)) {
				try (Stream<Path> files = Files.list(folder)) {
					names = files.filter(f -> Files.isRegularFile(f) && !isUsersFile(f))
							.map(f -> f.getFileName().toString()).sorted().collect(Collectors.toList());
				}
			}
			answer = names.isEmpty() ? "NoFiles" : String.join(";;", names);
		} else if (script && name.equals("schmana.php")) {
			Path file = inFolder(folder, query.get("password"));
			boolean deleted = DELETE_KEY.equals(query.get("username")) && file != null && Files.isRegularFile(file)
					&& Files.deleteIfExists(file);
			answer = deleted ? "deleted" : "notdeleted";
		} else if (script && name.equals("upload.php") && exchange.getRequestMethod().equals("POST")) {
			Path file = inFolder(folder, query.get("filename"));
			if (file == null) {
				answer = "notuploaded";
			} else {
				Files.createDirectories(folder);
				try (InputStream in = exchange.getRequestBody()) {
					Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
				}
				answer = "uploaded " + file.getFileName();
			}
		} else if (!script) {
			Path file = inFolder(folder, name);
			if (file != null && Files.isRegularFile(file))
				bytes = Files.readAllBytes(file);
		}
		if (bytes == null && answer == null) {
			status = 404;
			answer = "NotFound";
		}
		if (bytes == null)
			bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The file NAME directly inside folder, or null for no name, a path or the users file. */
	static Path inFolder(Path folder, String name) {
		if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith("."))
			return null;
		Path file = folder.resolve(name);
		return isUsersFile(file) ? null : file;
	}

	static boolean isUsersFile(Path file) {
		return file.equals(data.resolve(USERS));
	}

	static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] keyValue = pair.split("=", 2);
				values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
