/*
 * Drives the program through each user job in turn, in the name order that the sort annotation
 * fixes, on the one main window that the support class starts once and reloads with the demo
 * records before every test. Each test acts through menu items, toolbar buttons, table cells and
 * the windows these open. It then checks the table's Data column, the in-memory record list or
 * files on disk. In that column, row 1 holds the ID, row 3 the primer name, row 5 the sequence and
 * row 7 the melting temperature.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One test a job of shared/JOBS.md, driven as a user drives the program. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest extends PrimerBaseSupport {
	@Test
	public void job01Start() throws Exception {
		// Starting deletes pbdemo.dat first, so equal contents show that a fresh copy of the
		// bundled demo was written; the demo opens on its last record, ID 6.
		assertEquals(read(new File("lib/primerb/npbdemo.dat")), read(new File("pbdemo.dat")));
		assertEquals("PrimerBase-pbdemo.dat", frame.getTitle());
		assertTrue(frame.isShowing());
		assertEquals("6", row(1));
		assertEquals("1492R", row(3));

		//a start whose database cannot be read says so
		Constructor<MenuFrame5> start = MenuFrame5.class.getDeclaredConstructor(String.class);
		// Reflection reaches the constructor that takes a file name, whatever its access; any
		// exception it throws is swallowed because only the error window it shows is checked.
		start.setAccessible(true);
		edt(() -> {
			try {
				start.newInstance("no-such.dat");
			} catch (Exception e) {
			}
		});
		assertEquals("Error opening file.", error());
	}

	@Test
	public void job02PlugIn() throws Exception {
		// The shared window is disposed first, so the plug-in entry must put that same window back
		// on screen with the demo database.
		edt(frame::dispose);
		PlugInI plugIn = new PlugInPrimerB();
		edt(plugIn::execute);
		assertTrue(frame.isShowing());
		assertEquals("PrimerBase-pbdemo.dat", frame.getTitle());
	}

	@Test
	public void job03Browse() throws Exception {
		// Toolbar places 0 to 4 are First, Previous, the ID box, Next and Last; the ID box is
		// driven by goTo, not press.
		press(0);
		assertEquals("1", row(1));
		press(3);
		assertEquals("GAPDH-R", row(3));
		press(1);
		assertEquals("1", row(1));
		press(4);
		assertEquals("6", row(1));
		goTo("4");
		assertEquals("ACTB-R", row(3));
	}

	@Test
	public void job04Add() throws Exception {
		// Add appends record 7 after the six demo records with default field values, a blank name
		// and today's date, and marks the data unsaved.
		click("Add");
		assertEquals("7", row(1));
		assertEquals("Microbiome", row(0));
		assertEquals("16S rRNA", row(2));
		assertEquals(" ", row(3));
		assertEquals("HPLC", row(18));
		assertEquals(new MyDate().cDate, row(17));
		assertFalse(MenuFrame5.saved);
		assertEquals(frame.needSaveIcon, frame.saveLabel.getIcon());
		// Toolbar place 5 adds a record as well, so the list grows to eight.
		press(5);
		assertEquals("8", row(1));
		assertEquals(8, frame.d.dataList.size());
	}

	@Test
	public void job05Edit() throws Exception {
		// Spaces typed into the sequence cell are dropped before the value reaches the record; the
		// edit changes the current record, the sixth list entry, in place and adds none.
		type(5, "ACG TTA GC");
		assertEquals("ACGTTAGC", frame.d.cRecord.getRecord()[5]);
		assertEquals(frame.d.cRecord, frame.d.dataList.get(5));
		assertEquals(6, frame.d.dataList.size());
	}

	@Test
	public void job06Delete() throws Exception {
		// Deleting record 1 moves to record 2 and leaves the remaining IDs as they were, with no
		// renumbering.
		press(0);
		click("Delete");
		assertEquals("2", row(1));
		assertEquals(5, frame.d.dataList.size());
		assertEquals("2", ((Record5)frame.d.dataList.getFirst()).getRecord()[1]);
	}

	@Test
	public void job07TmAT() throws Exception {
		press(0);
		// Worked value: the first record's sequence GAAGGTGAAGGTCGGAGTCA has 9 A or T and 11 G or
		// C, so 2*9 + 4*11 = 62.
		click("Melting Tm (AT=2 CG=4)");
		assertEquals("62", row(7));
		assertEquals("62", frame.d.cRecord.getRecord()[7]);
	}

	@Test
	public void job08TmNearestNeighbour() throws Exception {
		press(0);
		click("Melting Tm (Nearest N)");
		assertEquals("56", row(7));
		// The same sequence typed in lower case gives the same nearest-neighbour value, so letter
		// case does not change it.
		type(5, "gaaggtgaaggtcggagtca");
		click("Melting Tm (Nearest N)");
		assertEquals("56", row(7));
	}

	@Test
	public void job09ReverseComplement() throws Exception {
		press(0);
		click("Reverse/Complement");
		// Reversing GAAGGTGAAGGTCGGAGTCA gives ACTGAGGCTGGAAGTGGAAG, and pairing each base gives
		// this text, which replaces the sequence in both the cell and the record.
		assertEquals("TGACTCCGACCTTCACCTTC", row(5));
		assertEquals("TGACTCCGACCTTCACCTTC", frame.d.cRecord.getRecord()[5]);
	}

	@Test
	public void job10New() throws Exception {
		click("Add");
		click("New");
		SaveErrNoExit5 ask = showing(SaveErrNoExit5.class);
		// With unsaved changes, New first asks through a dialog; answering No marks the data
		// saved, so the next New opens a database of one blank record under a generated name.
		press(ask.getContentPane(), "No");
		assertTrue(MenuFrame5.saved);
		click("New");
		assertTrue(frame.getTitle().matches("PrimerBase-.*newpb\\d+"));
		assertEquals(1, frame.d.dataList.size());
		assertEquals("1", row(1));
		assertEquals(" ", row(3));
	}

	@Test
	public void job11Open() throws Exception {
		String file = temp();
		//record 2 with an empty Gene field
		write(file, read(new File("pbdemo.dat")).replaceAll("(?s)\nHousekeeping\t3.*", "\n").replace("\t2\tGAPDH\t", "\t2\t\t"));
		// The file keeps only records 1 and 2, because the pattern cuts from the record line
		// starting Housekeeping and ID 3 to the end. The answer thread must start before the
		// click, which does not return while the modal file dialog is open; it polls for the
		// dialog for up to ten seconds.
		answer(file);
		click("Open...");
		assertEquals(2, frame.d.dataList.size());
		// An empty field reads back as an empty string, whereas a new record's blank name shows as
		// a single space.
		assertEquals("", row(2));
		assertEquals("GAPDH-R", row(3));
		assertEquals("PrimerBase-" + file, frame.getTitle());

		//Cancel, or a file that cannot be read, keeps the open file
		answer(null);
		// Both the cancelled dialog and the unreadable file leave the title and the stored
		// directory and file name pointing at the opened file.
		click("Open...");
		answer(file + ".missing");
		click("Open...");
		assertEquals("Error opening file.", error());
		assertEquals("PrimerBase-" + file, frame.getTitle());
		assertEquals(file, new File(frame.directory, frame.fileName).getPath());
	}

	@Test
	public void job12Save() throws Exception {
		String file = temp();
		// Setting the file name directly sends Save to a temporary file, so the demo copy in the
		// run folder stays unchanged for later reads.
		frame.fileName = file;
		click("Add");
		click("Save");
		assertTrue(MenuFrame5.saved);
		// A successful save records the file's path in last.txt, and the file begins with the
		// column header that reading checks.
		assertEquals(file, read(new File("lib/primerb/last.txt")));
		assertTrue(read(new File(file)).startsWith("Project\tID\t"));
		// Reading the saved file back gives the seven records and opens on the last one, ID 7.
		DataL5 saved = new DataL5(file);
		assertEquals(7, saved.dataList.size());
		assertEquals("7", saved.cRecord.getRecord()[1]);

		String other = temp();
		click("Add");
		answer(other);
		click("Save As...");
		assertEquals("PrimerBase-" + other, frame.getTitle());
		assertEquals(8, new DataL5(other).dataList.size());
		//Cancel, or a file that cannot be written, keeps the changes unsaved and the file open
		click("Add");
		answer(null);
		click("Save As...");
		// This answer names a folder that does not exist, so writing fails; the title and last.txt
		// keep the earlier Save As target.
		answer("no-such-folder/primers.dat");
		click("Save As...");
		assertEquals("Error writing file.", error());
		assertFalse(MenuFrame5.saved);
		assertEquals("PrimerBase-" + other, frame.getTitle());
		assertEquals(other, read(new File("lib/primerb/last.txt")));
	}

	@Test
	public void job13Print() throws Exception {
		MenuFrame5.PrintCommand print = (MenuFrame5.PrintCommand)item("Print...").getCommand();
		click("Print...");
		assertTrue(print.frame2.isShowing());
		// The text field takes the IDs to print; "2" selects only the second record, printed as
		// column name then value on a single page.
		print.jt.setText("2");
		List<List<String>> pages = print(() -> {
			try {
				press(print.frame2.getContentPane(), "Print");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(1, pages.size());
		assertEquals("Project", pages.get(0).get(0));
		assertEquals("Housekeeping", pages.get(0).get(1));
		assertTrue(pages.get(0).contains("GAPDH-R"));
		// Record 2's page must not hold record 1's sequence, and the print window closes once
		// printing is done.
		assertFalse(pages.get(0).contains("GAAGGTGAAGGTCGGAGTCA"));
		assertFalse(print.frame2.isShowing());
	}

	@Test
	public void job14Export() throws Exception {
		click("Export...");
		ExportSetup5 setup = showing(ExportSetup5.class);
		// Index 1 is the second JList found depth first, the list of chosen columns; the two text
		// fields default to the first and last IDs.
		JList chosen = find(setup, JList.class, 1);
		assertEquals("Primer Name", chosen.getModel().getElementAt(0));
		assertEquals("Sequence (5'->3')", chosen.getModel().getElementAt(1));
		assertEquals("1", find(setup, JTextField.class, 0).getText());
		assertEquals("6", find(setup, JTextField.class, 1).getText());
		File file = new File(temp());
		// Exporting records 2 and 3 writes, for each record, one line per chosen column as name,
		// tab and value, then a blank line.
		setup.saveExport(file, new int[] { 2, 3 }, new String[] { "Primer Name", "Sequence (5'->3')" });
		assertEquals("Primer Name\tGAPDH-R\nSequence (5'->3')\tTTGAGGTCAATGAAGGGGTC\n\n"
				+ "Primer Name\tACTB-F\nSequence (5'->3')\tCATGTACGTTGCTATCCAGGC\n\n", read(file));
	}

	@Test
	public void job15Exit() throws Exception {
		String file = temp();
		frame.fileName = file;
		click("Add");
		click("Exit");
		SaveErr5 ask = showing(SaveErr5.class);
		assertTrue(frame.isDisplayable());
		// The window stays displayable while the question is open; Yes saves to the set file and
		// only then disposes the window.
		press(ask.getContentPane(), "Yes");
		assertFalse(frame.isDisplayable());
		assertEquals(7, new DataL5(file).dataList.size());
	}

	@Test
	public void job16Find() throws Exception {
		press(0);
		click("Find...");
		assertTrue(frame.findFrame.isShowing());
		// Find ignores letter case and searches forward from the shown record, so a second Find
		// moves on to the next match.
		frame.findFrame.findCommand.textField.setText("actb");
		press(frame.findFrame.getContentPane(), "Find");
		assertEquals("ACTB-F", row(3));
		press(frame.findFrame.getContentPane(), "Find");
		assertEquals("ACTB-R", row(3));
	}

	@Test
	public void job17Search() throws Exception {
		// Each result line is ID, name, position with strand, and the stored sequence; the prompt
		// line and the space are not counted, so the match after ccg is at position 3 on the plus
		// strand.
		assertEquals("1\tGAPDH-F\t3/+\tGAAGGTGAAGGTCGGAGTCA\n",
				search("Paste your query sequence here:\nccg GAAGGTGAAGGTCGGAGTCA tt", "2"));
		SearchFrame5 search = SearchFrame5.getSearchFrame();
		// Clear leaves only the result header and puts the prompt back in the query area.
		press(search.getContentPane(), "Clear");
		assertEquals("Search Results:\nID\tName\tPos\tSequence\n", search.getResult());
		assertEquals("Paste your query sequence here:\n", find(search, JTextArea.class, 0).getText());
	}

	@Test
	public void job18Help() throws Exception {
		click("Help");
		assertTrue(HelpFrame5.getHelpFrame().isShowing());
		assertEquals(read(new File("lib/primerb/readme.txt")), HelpFrame5.ta.getText());
	}

	@Test
	public void job19About() throws Exception {
		click("About");
		AboutFrame5 about = showing(AboutFrame5.class);
		assertEquals("About PrimerBase", about.getTitle());
		assertTrue(find(about, javax.swing.JLabel.class, 0).getText().contains("PrimerBase"));
	}

	@Test
	public void job20CounterSelfCheck() throws Exception {
		String printed = out(() -> Counter5.main(new String[0])).trim();
		// Only the start of the self-check's printed digits and its closing true are compared.
		assertTrue(printed.startsWith("0123012379012301" + "1230123790123012"));
		assertTrue(printed.endsWith("true"));
	}

	@Test
	public void job21Alignment() throws Exception {
		//a short query's word length stays with its own alignment
		new DesignP5().ktuples("GAAGG");
		DesignP5 design = new DesignP5();
		// A fresh instance is used after the short query, so nothing from that call carries over;
		// toInd gives each letter's place in ScoreMatrix5.seq and -1 for a letter outside it.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 15, -1 }, design.toInd("ACGTUNX"));
		String primer = "GAAGGTGAAGGTCGGAGTCA";
		String[] words = design.ktuples(primer);
		// Worked count: a 20-base primer cut into 16-base words gives 20 - 16 + 1 = 5 words, the
		// first being its first 16 bases.
		assertEquals(5, words.length);
		assertEquals("GAAGGTGAAGGTCGGA", words[0]);
		assertTrue(design.align("TTGAAGGTGAAGGTCGGAGTCA", design.toInd("GAAGGTGAAGGTCGGA")));
		// The first word occurs in the text from its third letter, so alignment succeeds; this
		// word differs from it at three places and fails.
		assertFalse(design.align("TTGAAGGTGAAGGTCGGAGTCA", design.toInd("GAAGCACAAGGTCGGA")));
		assertEquals("TGACTCCGACCTTCACCTTC", design.RC(primer));
		assertEquals(62, design.AT(primer));
		assertEquals("ACGT", design.removeAllNonLetters("AC-G T1"));
	}

	@Test
	public void job22Stopwatch() throws Exception {
		Timer timer = new Timer();
		timer.mark();
		Thread.sleep(120);
		timer.record();
		// A 120 ms sleep must read as at least 0.1 and under 5, so elapsed counts seconds, and the
		// upper bound allows a slow machine.
		assertTrue(timer.elapsed() >= 0.1F && timer.elapsed() < 5);
	}

	@Test
	public void job23OlderFindWindow() throws Exception {
		FindCommand5 command = new FindCommand5(frame);
		edt(command::execute);
		FindCommand5.FindFrame find = showing(FindCommand5.FindFrame.class);
		assertEquals("Find", find.getTitle());
		// The older window's button only prints its action; doClick(0) runs on this thread, so out
		// captures the printed text.
		assertEquals("Find next\n", out(() -> command.bn.doClick(0)));
	}
}
