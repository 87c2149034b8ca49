/*
 * Opens a word-pair list file in an editor window that shows six pairs at a time, each row a
 * first-language field beside a second-language field. The constructor builds the window, loads
 * the file through plistHandler and fills the rows starting at index currentTopNumber. Every page
 * change, search and save first runs saveTextFieldsContents, which copies the rows back into plist
 * and reloads them. Only the save actions then write plist to the file. currentTopNumber and plist
 * are the state all these steps share, and the buttons, menu shortcuts and Enter in any row all
 * route into the same few methods.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Extends JFrame but puts no components on itself; the visible window is the customJFrame held in
 * fenster, which is given this instance when it is built.
 */
public class editingScreen extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned in fensterErzeugen, which the constructor calls, so close, the save methods and the
	 * menu setup all act on this window rather than on the editingScreen itself.
	 */
	public customJFrame fenster;

	/**
	 * Used in two ways: its string form is the path plist is loaded from, and the File itself is
	 * the target of every save.
	 */
	private File file;
	/**
	 * Zero-based index of the entry in the first row; the other rows show the five entries after
	 * it. Pages need not start at multiples of six, because search can set any index.
	 */
	private int currentTopNumber;

	/**
	 * Row k, from 1 to 6, pairs firstlangk with secondlangk and shows entry currentTopNumber + k -
	 * 1.
	 */
	private JTextField firstlang1 = new JTextField();
	private JTextField secondlang1 = new JTextField();
	private JTextField firstlang2 = new JTextField();
	private JTextField secondlang2 = new JTextField();
	private JTextField firstlang3 = new JTextField();
	private JTextField secondlang3 = new JTextField();
	private JTextField firstlang4 = new JTextField();
	private JTextField secondlang4 = new JTextField();
	private JTextField firstlang5 = new JTextField();
	private JTextField secondlang5 = new JTextField();
	private JTextField firstlang6 = new JTextField();
	private JTextField secondlang6 = new JTextField();

	/**
	 * Shows the one-based range of the page, "1 - 6" for top 0, even when fewer entries exist.
	 */
	private JLabel currentNumberLabel = new JLabel();
	private JLabel currentNumberTextLabel = new JLabel();

	/**
	 * Holds the word pairs in memory; row edits land here first and reach the file only on a save.
	 */
	private plistHandler plist;

	/**
	 * All setup happens in fensterErzeugen, so the window is already visible when the constructor
	 * returns.
	 */
	public editingScreen(File file) {
		this.file = file;
		fensterErzeugen();
	}

	/**
	 * Closing is left to customJFrame; nothing is copied from the rows into plist or written here.
	 */
	public void close() {
		fenster.close();

	}

	private void fensterErzeugen() {

		// Must come first, because the language labels and loadContentIntoTextFields further down
		// read from plist.
		plist = new plistHandler(file.toString());

		currentTopNumber = 0;

		fenster = new customJFrame(file.getName(), this);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		double screenHight = screenSize.getHeight();
		double screenWidth = screenSize.getWidth();
		// Places the window 30% in from the left edge, at the top, 65% wide and 90% tall; on a
		// 1920 by 1080 screen that gives x 576, width 1248 and height 972.
		fenster.setBounds((int) (screenWidth * 0.3), 0,
				(int) (screenWidth * 0.65), (int) (screenHight * 0.9));
        fenster.setResizable(false);

		// The four buttons only delegate; the same actions are reachable from the menu built in
		// menuezeileErzeugen.
		JButton nextButton = new JButton("Next");
		JButton previousButton = new JButton("Previous");
		JButton saveButton = new JButton("Save and Close");

		JButton justsaveButton = new JButton("Save");


		nextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				next();
			}
		});
		previousButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				previous();
			}
		});

		saveButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				saveToFile();
			}
		});

		justsaveButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
                justsaveToFile();
			}
		});

        // Pressing Enter in any of the twelve fields saves to the file without closing, the same
        // as the Save button.
        firstlang1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        firstlang2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        firstlang3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        firstlang4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        firstlang5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        firstlang6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });
        secondlang6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                justsaveToFile();
            }
        });

		currentNumberTextLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		currentNumberTextLabel.setText("Current Number: ");

		// Row numbers are shown one-based while currentTopNumber is zero-based, hence the added 1
		// on the left.
		currentNumberLabel.setText((1 + currentTopNumber) + " - "
				+ (currentTopNumber + 6));

        JPanel panel = new JPanel();
        JPanel toppanelLeft = new JPanel();
        JPanel toppanelRight = new JPanel();
        JPanel bottompanelRight = new JPanel();


		// Nine rows of two cells fill in order: the two navigation panels, the two language
		// labels, six rows of fields, then a blank cell and the save panel, 18 components in all.
		// Changing the count or the order shifts every later cell.
		panel.setLayout(new GridLayout(9, 2, 40, 5));
		// Two rows of three cells: the number caption sits top right and the Previous button
		// bottom middle, next to the right panel's number label and Next button; the rest are
		// blank spacers.
		toppanelLeft.setLayout(new GridLayout(2, 3, 5, 5));
		toppanelLeft.add(new JPanel());
		toppanelLeft.add(new JPanel());
		toppanelLeft.add(currentNumberTextLabel);
		toppanelLeft.add(new JPanel());
		toppanelLeft.add(previousButton);
		toppanelLeft.add(new JPanel());
		panel.add(toppanelLeft);
		toppanelRight.setLayout(new GridLayout(2, 3, 5, 5));
		toppanelRight.add(currentNumberLabel);
		toppanelRight.add(new JPanel());
		toppanelRight.add(new JPanel());
		toppanelRight.add(new JPanel());
		toppanelRight.add(nextButton);
		toppanelRight.add(new JPanel());
		panel.add(toppanelRight);
		panel.add(new JLabel("First Language: " + plist.getFirstLanguage()));
		panel.add(new JLabel("Second Language: " + plist.getSecondLanguage()));
		panel.add(firstlang1);
		panel.add(secondlang1);
		panel.add(firstlang2);
		panel.add(secondlang2);
		panel.add(firstlang3);
		panel.add(secondlang3);
		panel.add(firstlang4);
		panel.add(secondlang4);
		panel.add(firstlang5);
		panel.add(secondlang5);
		panel.add(firstlang6);
		panel.add(secondlang6);
		panel.add(new JPanel());
		// Four spacers take the first row and the left cell of the second, leaving the two save
		// buttons in the bottom-right cells.
		bottompanelRight.setLayout(new GridLayout(2, 3, 5, 5));
		bottompanelRight.add(new JPanel());
		bottompanelRight.add(new JPanel());
		bottompanelRight.add(new JPanel());
		bottompanelRight.add(new JPanel());

        bottompanelRight.add(justsaveButton);

        bottompanelRight.add(saveButton);
		panel.add(bottompanelRight);

		fenster.add(panel);
		// Runs after the fields are in the panel and before setVisible, so the first page is
		// already filled when the window appears.
		loadContentIntoTextFields(currentTopNumber);
		menuezeileErzeugen(fenster);


		fenster.setVisible(true);

	}

	/**
	 * Saves first, so the page's edits are in plist and counted before the bounds check. With 14
	 * entries and top 6, 6 < 8 moves to 12; from 12 the test fails and the else branch moves to
	 * 14, a blank page labelled "15 - 20". With fewer than 6 entries neither branch runs and the
	 * page stays.
	 */
	private void next() {
		System.out.print("next");
		this.saveTextFieldsContents();
		if (currentTopNumber < plist.getWordcount() - 6) {

			currentTopNumber = currentTopNumber + 6;

			currentNumberLabel.setText((1 + currentTopNumber) + " - "
					+ (currentTopNumber + 6));
			loadContentIntoTextFields(currentTopNumber);
		} else if (plist.getWordcount() >= 6) {
			// Jumps past the last entry so all six rows load empty for new pairs; pressing Next
			// there again stays put while the count is unchanged.
			currentTopNumber = plist.getWordcount();
			// fill up with empty strings

			currentNumberLabel.setText((1 + currentTopNumber) + " - "
					+ (currentTopNumber + 6));
			loadContentIntoTextFields(currentTopNumber);
		}

	}

	/**
	 * Moves back six but never below zero: from 14 it goes to 8, from 8 to 2, and from 2 or from
	 * exactly 6 to 0.
	 */
	private void previous() {
		System.out.print("previous");
		// save first
		this.saveTextFieldsContents();
		if (currentTopNumber > 6) {
			currentTopNumber = currentTopNumber - 6;
			currentNumberLabel.setText((1 + currentTopNumber) + " - "
					+ (currentTopNumber + 6));
			loadContentIntoTextFields(currentTopNumber);

		} else {
			currentTopNumber = 0;
			currentNumberLabel.setText((1 + currentTopNumber) + " - "
					+ (currentTopNumber + 6));
			loadContentIntoTextFields(currentTopNumber);
		}

	}

	/**
	 * Closes the window only when the write reports success; on failure it stays open with the
	 * edits still in the rows and in plist.
	 */
	public void saveToFile() {

		this.saveTextFieldsContents();

		boolean success = plist.savePlistToFile(file);
		if (success)
			fenster.dispose();

	}

	/**
	 * Writes through the switching save and closes without checking for a result; the rows are not
	 * read here, so only what plist already holds is written.
	 */
	public void switchlanguages() {
		plist.savePlistToFileSwitch(file);
		fenster.dispose();
	}

    /**
     * Same write as saveToFile, but the window stays open and the outcome is passed to fenster
     * through setSaved.
     */
    private void justsaveToFile() {

        this.saveTextFieldsContents();

        boolean success = plist.savePlistToFile(file);
        if (success){
            fenster.setSaved(true);
        }
        else{
            fenster.setSaved(false);
        }

    }

	/**
	 * Only fills the rows; callers set currentTopNumber and the label themselves. Rows whose index
	 * is at or past the word count are cleared: with 8 entries and index 6, rows one and two show
	 * entries 6 and 7 and rows three to six are blank.
	 */
	private void loadContentIntoTextFields(int firstIndex) {
		System.out.print("loading new with index" + firstIndex);
		if (firstIndex < plist.getWordcount()) {
			firstlang1.setText(plist.getFirstLanguageWordAtIndex(firstIndex));
			secondlang1
					.setText(plist.getSecondLanguageWordAtIndex(firstIndex));
		} else {
			firstlang1.setText("");
			secondlang1.setText("");
		}
		if (firstIndex + 1 < plist.getWordcount()) {
			firstlang2.setText(plist
					.getFirstLanguageWordAtIndex(firstIndex + 1));
			secondlang2.setText(plist
					.getSecondLanguageWordAtIndex(firstIndex + 1));
		} else {
			firstlang2.setText("");
			secondlang2.setText("");
		}
		if (firstIndex + 2 < plist.getWordcount()) {
			firstlang3.setText(plist
					.getFirstLanguageWordAtIndex(firstIndex + 2));
			secondlang3.setText(plist
					.getSecondLanguageWordAtIndex(firstIndex + 2));
		} else {
			firstlang3.setText("");
			secondlang3.setText("");
		}
		if (firstIndex + 3 < plist.getWordcount()) {
			firstlang4.setText(plist
					.getFirstLanguageWordAtIndex(firstIndex + 3));
			secondlang4.setText(plist
					.getSecondLanguageWordAtIndex(firstIndex + 3));
		} else {
			firstlang4.setText("");
			secondlang4.setText("");
		}
		if (firstIndex + 4 < plist.getWordcount()) {
			firstlang5.setText(plist
					.getFirstLanguageWordAtIndex(firstIndex + 4));
			secondlang5.setText(plist
					.getSecondLanguageWordAtIndex(firstIndex + 4));
		} else {
			firstlang5.setText("");
			secondlang5.setText("");
		}
		if (firstIndex + 5 < plist.getWordcount()) {
			firstlang6.setText(plist
					.getFirstLanguageWordAtIndex(firstIndex + 5));
			secondlang6.setText(plist
					.getSecondLanguageWordAtIndex(firstIndex + 5));
		} else {
			firstlang6.setText("");
			secondlang6.setText("");
		}
	}

	/**
	 * The word count is read again for every row. A row with text in either field overwrites both
	 * words of an existing entry or, past the end, is appended; an empty row past the end is
	 * ignored.
	 */
	private void saveTextFieldsContents() {
		// filled rows update existing entries or append new ones,
		// emptied rows of existing entries get deleted
		ArrayList<Integer> indexesToDelete = new ArrayList<Integer>();
		if (currentTopNumber < plist.getWordcount()
				&& (!firstlang1.getText().isEmpty() || !secondlang1.getText()
				.isEmpty())) {

			plist.setFirstLanguageWordAtIndex(currentTopNumber,
					firstlang1.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber,
					secondlang1.getText());
		} else if (currentTopNumber >= plist.getWordcount()
				&& (!firstlang1.getText().isEmpty() || !secondlang1.getText()
					.isEmpty())) {
			System.out.print("add 1");
			// The array puts the second-language text at position 0 and the first-language text at
			// 1; every row's append uses this same order.
			String[] pair = { secondlang1.getText(), firstlang1.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber < plist.getWordcount()
				&& firstlang1.getText().isEmpty()
				&& secondlang1.getText().isEmpty()) {
			// Only recorded here; nothing is removed until all six rows have been compared.
			indexesToDelete.add(currentTopNumber);
		}
		if (currentTopNumber + 1 < plist.getWordcount()
				&& (!firstlang2.getText().isEmpty() || !secondlang2.getText()
					.isEmpty())) {
			System.out.print("\n set 2");
			System.out.print("\n " + currentTopNumber + String.valueOf(1));
			System.out.print("\n -------");
			plist.setFirstLanguageWordAtIndex(currentTopNumber + 1,
					firstlang2.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber + 1,
					secondlang2.getText());
		} else if (currentTopNumber + 1 >= plist.getWordcount()
				&& (!firstlang2.getText().isEmpty() || !secondlang2.getText()
					.isEmpty())) {
			System.out.print("add 2");
			String[] pair = { secondlang2.getText(), firstlang2.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber + 1 < plist.getWordcount()
				&& firstlang2.getText().isEmpty()
				&& secondlang2.getText().isEmpty()) {
			indexesToDelete.add(currentTopNumber + 1);
		}

		if (currentTopNumber + 2 < plist.getWordcount()
				&& (!firstlang3.getText().isEmpty() || !secondlang3.getText()
					.isEmpty())) {
			plist.setFirstLanguageWordAtIndex(currentTopNumber + 2,
					firstlang3.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber + 2,
					secondlang3.getText());
		} else if (currentTopNumber + 2 >= plist.getWordcount()
				&& (!firstlang3.getText().isEmpty() || !secondlang3.getText()
					.isEmpty())) {
			System.out.print("add 3");
			String[] pair = { secondlang3.getText(), firstlang3.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber + 2 < plist.getWordcount()
				&& firstlang3.getText().isEmpty()
				&& secondlang3.getText().isEmpty()) {
			indexesToDelete.add(currentTopNumber + 2);
		}

		if (currentTopNumber + 3 < plist.getWordcount()
				&& (!firstlang4.getText().isEmpty() || !secondlang4.getText()
					.isEmpty())) {

			plist.setFirstLanguageWordAtIndex(currentTopNumber + 3,
					firstlang4.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber + 3,
					secondlang4.getText());
		} else if (currentTopNumber + 3 >= plist.getWordcount()
				&& (!firstlang4.getText().isEmpty() || !secondlang4.getText()
					.isEmpty())) {
			String[] pair = { secondlang4.getText(), firstlang4.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber + 3 < plist.getWordcount()
				&& firstlang4.getText().isEmpty()
				&& secondlang4.getText().isEmpty()) {
			indexesToDelete.add(currentTopNumber + 3);
		}

		if (currentTopNumber + 4 < plist.getWordcount()
				&& (!firstlang5.getText().isEmpty() || !secondlang5.getText()
					.isEmpty())) {

			plist.setFirstLanguageWordAtIndex(currentTopNumber + 4,
					firstlang5.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber + 4,
					secondlang5.getText());
		} else if (currentTopNumber + 4 >= plist.getWordcount()
				&& (!firstlang5.getText().isEmpty() || !secondlang5.getText()
					.isEmpty())) {
			String[] pair = { secondlang5.getText(), firstlang5.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber + 4 < plist.getWordcount()
				&& firstlang5.getText().isEmpty()
				&& secondlang5.getText().isEmpty()) {
			indexesToDelete.add(currentTopNumber + 4);
		}

		if (currentTopNumber + 5 < plist.getWordcount()
				&& (!firstlang6.getText().isEmpty() || !secondlang6.getText()
					.isEmpty())) {

			plist.setFirstLanguageWordAtIndex(currentTopNumber + 5,
					firstlang6.getText());
			plist.setSecondLanguageWordAtIndex(currentTopNumber + 5,
					secondlang6.getText());
		} else if (currentTopNumber + 5 >= plist.getWordcount()
				&& (!firstlang6.getText().isEmpty() || !secondlang6.getText()
					.isEmpty())) {
			String[] pair = { secondlang6.getText(), firstlang6.getText() };
			plist.addWordPair(pair);
		} else if (currentTopNumber + 5 < plist.getWordcount()
				&& firstlang6.getText().isEmpty()
				&& secondlang6.getText().isEmpty()) {
			indexesToDelete.add(currentTopNumber + 5);

		}

		// Deletions wait until every row is handled, so no removal happens while later rows are
		// still being matched to entries by index.
		plist.removeIndexes(indexesToDelete);
		// the rows show the entries again as they now stand, so a second save finds them in place
		loadContentIntoTextFields(currentTopNumber);
	}

	/**
	 * Chooses the shortcut modifier from the lower-cased os.name: Command (META) for names
	 * containing "mac", Ctrl for "win", "nix" or "nux". On any other system the items get no
	 * accelerators but still work from the menu.
	 */
	private void menuezeileErzeugen(JFrame fenster) {
		// vorher schauen auf welchem betriebsystem wir sind
		String system = System.getProperty("os.name");
		system = system.toLowerCase();

		// Menuezeile erzeugen
		JMenuBar menuezeile = new JMenuBar();
		// The bar goes onto fenster, the window passed in, not onto this frame.
		fenster.setJMenuBar(menuezeile);
		// Menues Erzeugen
		JMenu dateiMenue = new JMenu("File");

		JMenu navigate = new JMenu("Navigate");
		JMenu search = new JMenu("Search");

		// Menues hinzufuegen

		menuezeile.add(dateiMenue);

        menuezeile.add(navigate);
        menuezeile.add(search);

		// Menue eintraege hinzufuegen

		// dateiMenue:

		JMenuItem saveEintrag = new JMenuItem("Save");
		saveEintrag.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				justsaveToFile();
			}
		});

		if (system.indexOf("mac") >= 0) {
			saveEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
					InputEvent.META_MASK));

		} else if (system.indexOf("win") >= 0) {
			saveEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
					InputEvent.CTRL_MASK));
		} else
		// unix or linux
		if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {
			saveEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
					InputEvent.CTRL_MASK));
		}

		dateiMenue.add(saveEintrag);

		JMenuItem saveAndQuitEintrag = new JMenuItem("Save and Quit");
		saveAndQuitEintrag.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				saveToFile();
			}
		});
		// Save and Quit uses Alt+Escape on all three systems; the branches only decide which
		// systems get the shortcut at all.
		if (system.indexOf("mac") >= 0) {

			saveAndQuitEintrag.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_ESCAPE, InputEvent.ALT_MASK));
		} else if (system.indexOf("win") >= 0) {

			saveAndQuitEintrag.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_ESCAPE, InputEvent.ALT_MASK));
		} else if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {

			saveAndQuitEintrag.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_ESCAPE, InputEvent.ALT_MASK));
		}

		dateiMenue.add(saveAndQuitEintrag);

		// mainMenu -> Navigate:

		JMenuItem nextEintrag = new JMenuItem("Next");
		nextEintrag.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				next();
			}
		});

		// Next and Previous use the right and left arrows with the same per-system modifier as
		// Save.
		if (system.indexOf("mac") >= 0) {
			nextEintrag.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_RIGHT, InputEvent.META_MASK));

		} else if (system.indexOf("win") >= 0) {
			nextEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
					InputEvent.CTRL_MASK));
		} else
		// unix or linux
		if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {
			nextEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
					InputEvent.CTRL_MASK));
		}

		navigate.add(nextEintrag);

		JMenuItem previousEintrag = new JMenuItem("Previous");
		previousEintrag.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				previous();
			}
		});

		if (system.indexOf("mac") >= 0) {
			previousEintrag.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_LEFT, InputEvent.META_MASK));

		} else if (system.indexOf("win") >= 0) {
			previousEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
					InputEvent.CTRL_MASK));
		} else
		// unix or linux
		if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {
			previousEintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
					InputEvent.CTRL_MASK));
		}

		navigate.add(previousEintrag);


        JMenuItem searcheintrag = new JMenuItem("Search Word");
        searcheintrag.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                searchWord();
            }
        });

        // Search uses F with the same modifier that Save uses with S.
        if (system.indexOf("mac") >= 0) {
            searcheintrag.setAccelerator(KeyStroke.getKeyStroke(
                    KeyEvent.VK_F, InputEvent.META_MASK));

        } else if (system.indexOf("win") >= 0) {
            searcheintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
                    InputEvent.CTRL_MASK));
        } else
        // unix or linux
        if (system.indexOf("nix") >= 0 || system.indexOf("nux") >= 0) {
            searcheintrag.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
                    InputEvent.CTRL_MASK));
        }

        search.add(searcheintrag);
	}


    /**
     * Cancel and empty input both leave the page and plist unchanged; only a non-empty value saves
     * the rows and searches.
     */
    private void searchWord() {
        System.out.print("serach");

        String inputValue = JOptionPane.showInputDialog("Please input a value to search for:");
        // dialog was cancelled
        if (inputValue == null) {
            return;
        }
        if (inputValue.length() >0){
            // A non-negative result is taken as the index of the match, which becomes the top row
            // of the page; a negative one means not found. The rows are saved first, so their
            // edits are kept and searched.
            this.saveTextFieldsContents();
            int result = plist.search(inputValue);
            if (result>=0){
                // The load takes the index as its argument, so setting currentTopNumber after it
                // gives the same page. A match near the end leaves blank trailing rows: result 12
                // of 14 shows entries 12 and 13, then four empty rows.
                this.loadContentIntoTextFields(result);
                currentTopNumber = result;
                currentNumberLabel.setText((1+currentTopNumber) + " - " + (currentTopNumber+6));
            }
            else{
                // With a null parent the dialog is not tied to the editor window.
                JOptionPane.showMessageDialog(null,"not found!","Warning",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else{
            JOptionPane.showMessageDialog(null,"Don't be silly. I cant search for nothing!","Warning",JOptionPane.INFORMATION_MESSAGE);
        }

    }

	public static void main(String[] args) {

	}
}
