/*
 * Lists the visible entries of one folder, sorted, filtered by a kind string: "Files", "Folders",
 * "plist", or anything else for all entries. listPath walks the sorted entries once and fills only
 * the list that matches the kind, then returns that list. The "plist" kind also checks each name
 * against a character rule. When any name fails the rule, it shows a warning dialog before
 * returning the accepted names.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class Dir {
	
		static int indentLevel = -1;
		/**
		 * Only ever set to true, never reset, so once one rejected list name is seen, every later
		 * "plist" call on the same instance shows the warning again.
		 */
		private boolean specialcharacter = false;

	 
	    ArrayList<File> listPath(File path,String kind) {
	        ArrayList<File> justFiles= new ArrayList<File>();
	        ArrayList<File> justFolders= new ArrayList<File>();
	        ArrayList<File> allFiles= new ArrayList<File>();
	        ArrayList<File> plist= new ArrayList<File>();
	        File[] files = path.listFiles();
	        // Sorting File objects orders them by their path names, so each returned list is in
	        // name order.
	        Arrays.sort(files);

	        final int n = files.length;
	        for (int i = 0; i < n; i++) {

	          if(!files[i].isHidden()){

	            // Exact, case-sensitive matches; any other kind, including "files", falls through
	            // to the all-entries branch.
	            if(kind.equals("Files")){
	            	if(files[i].isFile()){
	            		justFiles.add(files[i]);

	            	}
	            }else
	            	if(kind.equals("Folders")){
	            		if(files[i].isDirectory()){
	            			justFolders.add(files[i]);
	            		}
	            	}else
	            		if(kind.equals("plist")){
	            			if(files[i].isFile()){
	            				String s =files[i].getName();
	            				int k=s.lastIndexOf(".plist");
	            				// Accepts any file whose name contains ".plist" after the first
	            				// character, not only at the end: for "a.plist", k is 1, and 1 < 7
	            				// - 5 holds; "x.plist.bak" passes too, while ".plist" alone gives
	            				// k = 0 and is skipped.
	            				if(k>0){
	            					if(k<s.length()-5){
	            						{
	            							// only letters, digits, dot, dash and underscore are accepted in list names
	            							Pattern escaper = Pattern.compile("([a-zA-Z0-9._-])+");
	            							Matcher m = escaper.matcher(s);
	            							if(m.matches()){
	            								  			  plist.add(files[i]); 
	            							}
	            							else{
	            								specialcharacter=true;
	            							}
	            					    
	            						}
	              
	            					}
	            				}
	            			}
	            		}else{
	            			  allFiles.add(files[i]);
	            		}

	          }
	        
	        }
	       
	        if(kind.equals("Files")){
	        	return justFiles;
	        }else
	        	if(kind.equals("Folders")){
	        		return justFolders;
	        	}else
	        		if(kind.equals("plist")){
	        			if(specialcharacter){
	        				 JOptionPane.showMessageDialog(null, "Some of your lists in this Folder have names" +
	        				 										" that are not supported!\n" +
	        				 									"No special characters are supported, except \". " +
	        				 									"(point) - (dash) _ (underscore)\"", "Warning",
	        				                                            JOptionPane.INFORMATION_MESSAGE);
	        			}
	        			return plist;
	        		}else
	        			return allFiles;

	      }

	      public static void main(String[] args) {
	      }

	}
