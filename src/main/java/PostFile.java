import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Uploads one list into a folder of the index-cards server: "" is the public folder, "ID/" the
 * folder of a logged-in user. The file's bytes are the body of a POST to upload.php, its name
 * goes in the query.
 */
public class PostFile {

	public PostFile(File file, String ID) throws IOException {
		String data = URLEncoder.encode("filename", "UTF-8") + "="
				+ URLEncoder.encode(file.getName(), "UTF-8");
		URL url = new URL("http://indexcards.example/iphone/" + ID + "php/upload.php?" + data);

		URLConnection conn = url.openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		OutputStream out = conn.getOutputStream();
		FileInputStream in = new FileInputStream(file);
		byte[] bytes = new byte[1024];
		int x = 0;
		while ((x = in.read(bytes, 0, 1024)) >= 0) {
			out.write(bytes, 0, x);
		}
		in.close();
		out.close();

		StringBuffer buffer = new StringBuffer();
		BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		String line;
		while ((line = rd.readLine()) != null) {
			buffer.append(line);
		}
		rd.close();
		System.out.println(buffer.toString());
	}
}
