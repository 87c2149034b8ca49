import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Holds the word pairs and the two language names of one plist file. In every pair and in
 * Languages, index 0 is the second language and index 1 the first.
 */
public class plistHandler{
	ArrayList<String[]> Words = new ArrayList<String[]>(); // word pairs: [0] second language, [1] first language
	private String[] Languages; // names of the languages: [0] second language, [1] first language
	
	public plistHandler(String path){
	//read out plist Input field!
		String all = ""; // reset all content
		//read out input file with buffered content!
		
		try {

			FileInputStream fstream = new FileInputStream(path);
			/* DataInputStream (FileInputStream fstream) -- Creates a DataInputStream from the specified input stream. 
			 * A file input stream is created to be read from a specified file. It first creates a FileDescriptor object to be used for accessing the file. 
			 * This class is appropriate for opening an input stream for the purpose of reading raw bytes of streaming data
			 */
			DataInputStream in = new DataInputStream(fstream);
			// The file is read as UTF-8 and lines are joined without separators, so the parsing
			// below depends only on the tags, never on line breaks.
			BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF8"));
			String strLine; 

			StringBuffer buffer = new StringBuffer();

			//Read File Line By Line in to a stringbuffer, relly important!
			while ((strLine = br.readLine()) != null){
				buffer.append(strLine);
			}

			// put it in the string all!
			all = buffer.toString();

			//Close the input stream
			in.close();
		} 
		catch (Exception e)
		{ //Catch exception if any 
			// A read error is only printed; parsing then goes on with whatever was read into all.
			System.err.println("Error: " + e.getMessage()); 
		}

		/* each word entry looks like:
		 <key>1</key>
		 <array>
		 <string>Hund</string>
		 <string>dog</string>
		 <string></string>
		 <string></string>
		 </array>
		 */
		String[] values = all.split("<key>"); // split into key sections; the last sections hold the metadata keys
		int count = values.length;
		// The files written by savePlistToFile end with 7 metadata keys after the words (asked,
		// count, currentnumber, languages, right, toask, wrong). For 3 words, count = 1 + 3 + 7 =
		// 11 and countWords = 4, so the loop reads indexes 1 to 3.
		int countWords = count -7;
		System.out.println(count+"  "+countWords);
		ArrayList<String[]> allWordsArray = new ArrayList<String[]>();
		for(int i= 1; i < countWords; i++){
			// values[0] holds the header, so the words start at index 1
			String actuallword = values[i];
			// substrings[1] is the second-language word and substrings[2] the first-language word.
			// Each word section must hold at least two string entries. An empty entry gives index
			// 0 and so an empty word.
			String[] substrings= actuallword.split("<string>"); // parts still end with the closing </string>

			int firstIndex = substrings[1].indexOf("</string>");
			int secondIndex = substrings[2].indexOf("</string>");

			String firstWord  = substrings[1].substring(0, firstIndex);
			String secondWord = substrings[2].substring(0, secondIndex);

			String[] both = new String[2];
			both[0] = firstWord;
			both[1] = secondWord;

			// The list holds exactly i-1 entries here, so this appends.
			allWordsArray.add(i-1, both);
		}

		// Only the metadata sections are searched, all sections when there are fewer than seven.
		// Setting i to count stops the loop at the first languages entry. If none is found,
		// Languages stays null.
		for(int i= Math.max(countWords, 0); i <count; i++){
			//get languages!
			String actuallword = values[i];
			// The split removed the leading <key>, so the key name is matched with only its
			// closing tag.
			if(actuallword.contains("languages</key>")){
				String[] substrings= actuallword.split("<string>");
				int firstIndex = substrings[1].indexOf("</string>");
				int secondIndex = substrings[2].indexOf("</string>");
				String firstWord  = substrings[1].substring(0, firstIndex);
				String secondWord = substrings[2].substring(0, secondIndex);
				String[] both = new String[2];
				both[0] = firstWord;
				both[1] = secondWord;
				Languages = both;
				i=count;
			}
		}
		Words = allWordsArray; //write all word in the field
	}
	
	/**
	 * Creates a new plist holding only the language names, with lang1 as the first language and
	 * lang2 as the second. An existing file is never overwritten; only a dialog is shown.
	 */
	public plistHandler(String lang1, String lang2, File path){
		String[] both = new String[2];
		both[0] = lang2;
		both[1] = lang1;
		Languages = both;
		
		final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\">\n"
				+ "<dict>\n";
		
		final String firstPartEnd = "<key>asked</key>\n"
				+ "	<array/>\n"
				+ "<key>count</key>\n"
				+ "	<string></string>\n"
				+ "<key>currentnumber</key>\n"
				+ "	<string></string>\n";
		
		
		final String secondPartEnd = "<key>right</key>\n"
				+ "	<array/>\n"
				+ "<key>wrong</key>\n"
				+ "	<array/>\n"
				+ "</dict>\n"
				+ "</plist>\n";
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(header);
		buffer.append(firstPartEnd);
		
		// Written in the same order (second, then first) that the reading constructor expects.
		String languageString = "<key>languages</key>\n"
			+ "	<array>\n"
			+ "		<string>"+getSecondLanguage()+"</string>\n"
			+ "		<string>"+getFirstLanguage()+"</string>\n"
			+"	</array>\n";
		
		buffer.append(languageString);
		
		buffer.append(secondPartEnd);
		
		String bufferString = buffer.toString();

		// show warning when the file already exists
		JFrame fenster = new JFrame();
		if (path.exists()) {
			JOptionPane.showMessageDialog(fenster, "Create: file already exists: "+path.getName(),"Warning",JOptionPane.ERROR_MESSAGE);
		}else{
			try {
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));    
				(bufferString).replaceAll( "\n", System.getProperty( "line.separator" ) );
				out.write(bufferString);    
				out.close();
			} catch (IOException e) {
				System.out.println("Exception ");
			}
		}
	}

	public int getWordcount(){
		return Words.size();
	}

	public String[] getWordPairAtIndex(int index){
		return Words.get(index);
	}



	public String getFirstLanguageWordAtIndex(int index){
		return Words.get(index)[1];
	}

	public String getSecondLanguageWordAtIndex(int index){
		return Words.get(index)[0];
	}

	public String getSecondLanguage(){
		return Languages[0];
	}
	public String getFirstLanguage(){
		return Languages[1];
	}
	public void setFirstLanguage(String language){
		Languages[1]=language;
	}
	public void setSecondLanguage(String language){
		Languages[0]=language;
	}
	public void setSecondLanguageWordAtIndex(int index, String word){
		// The stored array is changed in place, so a caller holding it from getWordPairAtIndex
		// sees the change.
		String[] temp = Words.get(index);
		temp[0] = word;
		Words.set(index, temp );
	}
	public void setFirstLanguageWordAtIndex(int index, String word){
		String[] temp = Words.get(index);
		temp[1] = word;
		Words.set(index, temp );
	}
	/**
	 * The given array itself is stored. It must have length 2, with [0] the second language and
	 * [1] the first.
	 */
	public void setWordPairAtIndex(int index, String[] wordpair){
		Words.set(index, wordpair );
	}
	public void addWordPair(String[] wordpair){
		Words.add(wordpair);
	}
	public void addFirstLanguageWord(String word){
		// The missing side is set to an empty string, so saving writes an empty string entry.
		String[] temp = new String[2];
		temp[1]= word;
		temp[0]= "";
		Words.add(temp);
	}
	public void addSecondLanguageWord(String word){
		String[] temp = new String[2];
		temp[0]= word;
		temp[1]= "";
		Words.add(temp);
	}

	/**
	 * The indexes must be distinct and refer to positions before any removal. For {4, 1}: after
	 * sorting to {1, 4}, entry 1 is removed, then entry 4-1 = 3, which was originally 4.
	 */
	public void removeIndexes(ArrayList<Integer> indexes){
		int[] indexes2 = new int[indexes.size()];
		for(int i =0; i<indexes.size(); i++){
			indexes2[i] =  indexes.get(i);
		}
		Arrays.sort(indexes2);

		// each removal shifts the following entries one position down
		for(int i =0; i<indexes2.length; i++){
			Words.remove(indexes2[i]-i);
		}
	}
	

	
	/**
	 * Word sections are keyed 0 to n-1 and come before the 7 metadata keys, which matches the
	 * count-7 rule of the reading constructor.
	 */
	public boolean savePlistToFile(File path){
		final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\">\n"
				+ "<dict>\n";
		
		final String firstPartEnd = "<key>asked</key>\n"
				+ "	<array/>\n"
				+ "<key>count</key>\n"
				+ "	<string></string>\n"
				+ "<key>currentnumber</key>\n"
				+ "	<string></string>\n";
		
		
		final String secondPartEnd = "<key>right</key>\n"
				+ "	<array/>\n"
				+ "<key>toask</key>\n"
				+ "	<array/>\n"
				+ "<key>wrong</key>\n"
				+ "	<array/>\n"
				+ "</dict>\n"
				+ "</plist>\n";
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(header);
		for( int i=0; i < Words.size();i++){
			String word = "<key>"+i+"</key>\n"
				+ "	<array>\n"
				+ "		<string>"+getSecondLanguageWordAtIndex(i)+"</string>\n"
				+ "		<string>"+getFirstLanguageWordAtIndex(i)+"</string>\n"
				+ "		<string></string>\n"
				+ "		<string></string>\n"
				+"	</array>\n";
			buffer.append(word);
		}
		buffer.append(firstPartEnd);
		
		String languageString = "<key>languages</key>\n"
			+ "	<array>\n"
			+ "		<string>"+getSecondLanguage()+"</string>\n"
			+ "		<string>"+getFirstLanguage()+"</string>\n"
			+"	</array>\n";
		
		buffer.append(languageString);
		
		buffer.append(secondPartEnd);
		
		String bufferString = buffer.toString();

		// show warning when the file is write protected
		JFrame fenster = new JFrame();
			// canWrite is also false for a file that does not exist, which is written anew.
			if (path.exists() && !path.canWrite()){
				JOptionPane.showMessageDialog(fenster, "Save: write protected: "+path.getName()+"\nThe file is probably locked or \nyou dont have the permission to overwrite it! ","Warning",JOptionPane.ERROR_MESSAGE);
				throw new IllegalArgumentException("Delete: write protected: "+path.getName());
			}
			else{
				boolean success;
				try {
					// UTF-8 matches the encoding used by the reading constructor.
					OutputStreamWriter out =  new OutputStreamWriter(new FileOutputStream(path), "UTF-8"); // Specify the encoding here
					(bufferString).replaceAll( "\n", System.getProperty( "line.separator" ) );
					out.write(bufferString);    
					out.close();
					success = true;
				} catch (IOException e) {
					success = false;
					System.out.println("Exception ");
				}
				return success;
			}
		}
	
	// saves with the two languages swapped
	public boolean savePlistToFileSwitch(File path){
		final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\">\n"
				+ "<dict>\n";
		
		final String firstPartEnd = "<key>asked</key>\n"
				+ "	<array/>\n"
				+ "<key>count</key>\n"
				+ "	<string></string>\n"
				+ "<key>currentnumber</key>\n"
				+ "	<string></string>\n";
		
		
		final String secondPartEnd = "<key>right</key>\n"
				+ "	<array/>\n"
				+ "<key>toask</key>\n"
				+ "	<array/>\n"
				+ "<key>wrong</key>\n"
				+ "	<array/>\n"
				+ "</dict>\n"
				+ "</plist>\n";
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(header);
		for( int i=0; i < Words.size();i++){
			String word = "<key>"+i+"</key>\n"
				+ "	<array>\n"
				+ "		<string>"+getFirstLanguageWordAtIndex(i)+"</string>\n"
				+ "		<string>"+getSecondLanguageWordAtIndex(i)+"</string>\n"
				+ "		<string></string>\n"
				+ "		<string></string>\n"
				+"	</array>\n";
			buffer.append(word);
		}
		buffer.append(firstPartEnd);
		
		String languageString = "<key>languages</key>\n"
			+ "	<array>\n"
			+ "		<string>"+getFirstLanguage()+"</string>\n"
			+ "		<string>"+getSecondLanguage()+"</string>\n"
			+"	</array>\n";
		
		buffer.append(languageString);
		
		buffer.append(secondPartEnd);
		
		String bufferString = buffer.toString();

		// show warning when the file is write protected
		JFrame fenster = new JFrame();
			boolean success;
			if (!path.canWrite()){
				JOptionPane.showMessageDialog(fenster, "Save: write protected: "+path.getName()+"\nThe file is probably locked or \nyou dont have the permission to overwrite it! ","Warning",JOptionPane.ERROR_MESSAGE);
				success = false;
			}
			else{
				try {
					BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));    
					(bufferString).replaceAll( "\n", System.getProperty( "line.separator" ) );
					out.write(bufferString);    
					out.close();
					success = true;
				} catch (IOException e) {
					success = false;
					System.out.println("Exception ");
				}
			}
			return success;
		}

// returns the index of the last pair containing the search word, or -1
public int search(String searchWord){
	int number = -1;
	for(int i = 0 ; i<Words.size();i++){
		if(getFirstLanguageWordAtIndex(i).toLowerCase().contains(searchWord.toLowerCase()) || getSecondLanguageWordAtIndex(i).toLowerCase().contains(searchWord.toLowerCase())){
			
			number = i;
		}
	}
	return number;
}
	}
