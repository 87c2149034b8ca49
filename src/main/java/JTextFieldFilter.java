import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for a text field that only takes the characters it is given; any other typed or
 * pasted character is left out.
 */
public class JTextFieldFilter extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private String acceptedChars;

	public JTextFieldFilter(String acceptedchars) {
		acceptedChars = acceptedchars;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null)
			return;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (acceptedChars.indexOf(str.charAt(i)) >= 0)
				buffer.append(str.charAt(i));
		}
		super.insertString(offset, buffer.toString(), attr);
	}
}
