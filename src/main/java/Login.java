/*
 * Keeps one login state and toggles it. When logged out, loginAttempt shows a LoginPrompt and
 * checks the entered pair against a server. When logged in, it logs out and clears the folder id.
 * The server returns the user's folder id inside an HTML body, and getFolderID exposes it only
 * after a successful check. The returned string is a display label: the user name, "Login Failed"
 * or "Logout".
 */
import com.twmacinta.util.MD5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Login {
	
	private boolean logedin=false ;
	private String UsernameString;
	private String userFolderID;
	
	/**
	 * Creating a Login opens the prompt at once.
	 */
	Login(){
		loginAttempt();
	}
	public String loginAttempt(){
		if(!logedin){
			LoginPrompt loginprompt = new LoginPrompt();
	 		// A new, never-shown JFrame serves only as the dialog's parent.
	 		int result = JOptionPane.showConfirmDialog(new JFrame("Login"),loginprompt.getComponent(),"Login",JOptionPane.OK_CANCEL_OPTION);
	 		UsernameString= loginprompt.getUsername();
	 		String Password=loginprompt.getPassword();
	 		// Cancel sends no request and counts as a failed login
	 		logedin=result==JOptionPane.OK_OPTION && checkUserAndPassword ( UsernameString,  Password);
	 		if(!logedin)
	 			UsernameString="Login Failed";
	 		return UsernameString;
		}
		else{
			UsernameString="Logout";
			logedin=false;
			userFolderID=null;
			return UsernameString;
		}
	}
	public String getUsername(){
		return UsernameString;
	}
	public String getFolderID(){
		return userFolderID;
	}
	
	public boolean isLoggedin(){
		return logedin;
	}
	/**
	 * The password is sent as an upper-case MD5 hex string. A failed request leaves the buffer
	 * empty, so the split gives one part and the check returns false. Example: the answer
	 * "<html><body> ab12/ </body></html>" stores the folder id "ab12/".
	 */
	public boolean checkUserAndPassword(String usr,String psw){
		StringBuffer buffer = new StringBuffer();
		try {
			String data = URLEncoder.encode("username", "UTF-8")
			+ "=" + URLEncoder.encode(usr, "UTF-8");
			data +="&"
			+ URLEncoder.encode("password", "UTF-8")
			+ "=" + URLEncoder.encode(md5(psw),"UTF-8");


			URL url = new URL(
					"http://indexcards.example/iphone/php/getId.php?"+ data);
			
			URLConnection conn = url.openConnection();
			BufferedReader rd = new BufferedReader(
					new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = rd.readLine()) != null) {
				buffer.append(line);
			}
			rd.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(buffer.toString().contains("WrongPassword")){
			return false;
		}
		// the folder id is the body text of the server's HTML answer
		String[]values = buffer.toString().split("<body>");
		if(values.length<2){
			return false;
		}
		String body = values[1];
		body = body.replace("</body></html>", "");
		body=body.replace(" ","");
		userFolderID= body;
		return true;
		
	}
	/**
	 * Hashes the password with the MD5 class and returns its hex digest in upper case; on an
	 * encoding error, the stack trace is printed and the digest is still read.
	 */
	private String md5 ( String psw){
		MD5 md5 = new MD5();
		try {
			md5.Update (psw, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String hash = md5.asHex();

	
		
		return hash.toUpperCase();
		
	}
}
