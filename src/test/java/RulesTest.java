/*
 * Checks the edge rules that the jobs rest on: how the data file header is checked and written
 * back, the mismatch and strand rules of the sequence search, refusal of unknown letters, wrapping
 * of Find, the fixed ID, failed saves, the prompt when closing unsaved and how printing splits
 * over pages. Each test starts from the demo records that the support class reloads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the jobs rest on, grouped by part. */
public class RulesTest extends PrimerBaseSupport {
	@Test
	public void dataFileHeaderIsCheckedAndWrittenFileReadsBack() throws Exception {
		String demo = read(new File("pbdemo.dat"));
		File file = new File(temp());

		// Renaming the ID column brings the recognition error, but the six records still load and
		// the program keeps its own column names.
		write(file.getPath(), demo.replace("\tID\t", "\tNumber\t"));
		DataL5 foreign = new DataL5(file);
		assertEquals("File not recognized.", error());
		assertEquals(6, foreign.dataList.size());
		assertEquals("ID", foreign.colName[1]);

		// A header cut short before the order date column brings the same error, and the list
		// still holds six records.
		write(file.getPath(), demo.substring(0, demo.indexOf("\tOrder Date")) + "\n");
		assertEquals(6, new DataL5(file).dataList.size());
		assertEquals("File not recognized.", error());

		// A header with no records gives no error and one blank record, ID 1, dated today in row
		// 17.
		write(file.getPath(), demo.substring(0, demo.indexOf('\n') + 1));
		DataL5 empty = new DataL5(file);
		assertNull(error());
		assertEquals(1, empty.dataList.size());
		assertEquals("1", empty.cRecord.getRecord()[1]);
		assertEquals(new MyDate().cDate, empty.cRecord.getRecord()[17]);

		//a blank line holds no record
		write(file.getPath(), demo + "\n");
		assertEquals(6, new DataL5(file).dataList.size());

		// Writing the demo back out must reproduce the file exactly, so reading and writing lose
		// nothing.
		new DataL5("pbdemo.dat").writeData(file);
		assertEquals(demo, read(file));
	}

	@Test
	public void searchMatchesWithinTheMismatchesOnBothStrands() throws Exception {
		//27F holds an M (A or C) as its 12th base
		assertEquals("5\t27F\t0/+\tAGAGTTTGATCMTGGCTCAG\n", search("AGAGTTTGATCCTGGCTCAG", "0"));
		// A G in the M place does not fit, so with no mismatches allowed nothing is found.
		assertEquals("", search("AGAGTTTGATCGTGGCTCAG", "0"));
		//GAPDH-F with two bases changed that every word holds, the last of the first word at its end
		assertEquals("1\tGAPDH-F\t0/+\tGAAGGTGAAGGTCGGAGTCA\n", search("GAAGGTGACGGTCGGTGTCA", "2"));
		// The two changed bases exceed one allowed mismatch, so the count is a hard limit.
		assertEquals("", search("GAAGGTGACGGTCGGTGTCA", "1"));
		//the reverse complement of GAPDH-R
		assertEquals("2\tGAPDH-R\t20/-\tTTGAGGTCAATGAAGGGGTC\n", search("GACCCCTTCATTGACCTCAA", "0"));

		// 100 copies of a 10-letter run make 1000 letters, and that length already brings the
		// length error.
		StringBuffer longQuery = new StringBuffer();
		for (int i = 0; i < 100; i++)
			longQuery.append("GAAGGTGAAG");
		search(longQuery.toString(), "0");
		assertEquals("Query length exceed maximum 1 kb", error());
	}

	@Test
	public void unknownLetterShowsErrorAndKeepsSequence() throws Exception {
		edt(() -> frame.table.setValueAt("ACGXT", 5, 1));
		click("Reverse/Complement");
		// All three commands refuse the X with the same message; reverse complement leaves the
		// sequence as it was, while both Tm commands blank the Tm cell, even over a value set
		// beforehand.
		assertEquals("Error: Unrecognized nucleotide X .", error());
		assertEquals("ACGXT", row(5));
		click("Melting Tm (Nearest N)");
		assertEquals("Error: Unrecognized nucleotide X .", error());
		assertEquals(" ", row(7));
		edt(() -> frame.table.setValueAt("63", 7, 1));
		click("Melting Tm (AT=2 CG=4)");
		assertEquals("Error: Unrecognized nucleotide X .", error());
		assertEquals(" ", row(7));
	}

	@Test
	public void findWrapsToTheFirstRecordElseSaysNoMatch() throws Exception {
		// From the last record no later record matches gapdh, so Find wraps round to record 1.
		press(4);
		click("Find...");
		frame.findFrame.findCommand.textField.setText("gapdh");
		press(frame.findFrame.getContentPane(), "Find");
		assertEquals("1", row(1));
		frame.findFrame.findCommand.textField.setText("zebrafish");
		press(frame.findFrame.getContentPane(), "Find");
		assertEquals("End of database reached, no match found.", error());
		//the shown record stays the one an edit goes to
		assertEquals(row(1), frame.d.cRecord.getRecord()[1]);
	}

	@Test
	public void changingTheIdIsRefused() throws Exception {
		// The ID edit is refused with a message, and both the cell and the record keep 6.
		type(1, "99");
		assertEquals("Updating ID field is not allowed.", error());
		assertEquals("6", row(1));
		assertEquals("6", frame.d.cRecord.getRecord()[1]);
	}

	@Test
	public void savingWhereNoFileCanBeWrittenShowsErrorAndKeepsTheChanges() throws Exception {
		// A path in a missing folder makes every write fail; answering Yes at Exit then fails too,
		// and the window stays open with the changes kept.
		frame.fileName = "no-such-folder/primers.dat";
		click("Add");
		click("Save");
		assertEquals("Error writing file.", error());
		assertFalse(MenuFrame5.saved);
		click("Exit");
		press(showing(SaveErr5.class).getContentPane(), "Yes");
		assertEquals("Error writing file.", error());
		assertTrue(frame.isDisplayable());
	}

	@Test
	public void closingAsksWhenUnsavedElseCloses() throws Exception {
		click("Add");
		// A window-closing event with unsaved data opens the save question and keeps the window;
		// once the data is marked saved, the same event disposes it.
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertTrue(showing(SaveErr5.class).isShowing());
		assertTrue(frame.isDisplayable());
		closeWindows();
		MenuFrame5.setSaved();
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void printSpreadsLinesOverPages() throws Exception {
		MenuFrame5.PrintCommand print = (MenuFrame5.PrintCommand)item("Print...").getCommand();
		// Printing IDs 1 to 6 needs more than one page; joined together, the pages hold each
		// record's 20 column name and value pairs in order, with an empty string drawn for the
		// blank line between records.
		List<List<String>> pages = print(() -> print.print("1-6"));
		assertTrue(pages.size() > 1);
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			if (i > 0)
				expected.add("");
			for (int j = 0; j < 20; j++) {
				expected.add(frame.d.colName[j]);
				expected.add(((Record5)frame.d.dataList.get(i)).getRecord()[j]);
			}
		}
		List<String> printed = new ArrayList<String>();
		for (List<String> page : pages)
			printed.addAll(page);
		assertEquals(expected, printed);
	}
}
