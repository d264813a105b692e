import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Drives PrimerBase as a user would: menu items, toolbar buttons, table rows and
 * the windows it opens. Tests run in target/run, a copy of the start folder.
 */
public class PrimerBaseSupport {
	/**
	 * A single main window is shared by every test of a class.
	 */
	static MenuFrame5 frame;

	@BeforeClass
	public static void startProgram() throws Exception {
		frame = start();
	}

	@Before
	public void demoRecords() throws Exception {
		// Each test starts from the six demo records, saved, so tests depend on each other only
		// where noted.
		reset();
	}

	/** Starts the program as Primer5.main does, from a fresh demo database. */
	static MenuFrame5 start() throws Exception {
		// pbdemo.dat is deleted so that start must make it afresh. last.txt names the file that
		// start opens.
		new File("pbdemo.dat").delete();
		write("lib/primerb/last.txt", "pbdemo.dat");
		edt(() -> Primer5.main(new String[0]));
		return MenuFrame5.getMenuFrame();
	}

	/** Loads the demo records again, saved, with no other window open. */
	static void reset() throws Exception {
		edt(() -> {
			closeWindows();
			// The demo is read from lib, and fileName then points at pbdemo.dat so that no save
			// can overwrite npbdemo.dat.
			frame.setFile("lib/primerb", "npbdemo.dat");
			// With directory null, fileName is taken relative to the working folder.
			frame.directory = null;
			frame.fileName = "pbdemo.dat";
			frame.setVisible(true);
		});
	}

	/** A file name in the temporary folder, with no file yet; deleted at exit. */
	static String temp() throws Exception {
		File f = File.createTempFile("primerbase", ".dat");
		// The name is unique but no file exists yet, as the tests expect.
		f.delete();
		f.deleteOnExit();
		return f.getPath();
	}

	static void edt(Runnable r) throws Exception {
		// invokeAndWait throws when called on the event thread itself, so the runnable runs
		// directly there.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);
	}

	/** The menu item with this label in the main window's menu bar. */
	static CmdMenu item(String label) {
		JMenuBar bar = MenuFrame5.getMenuFrame().getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++) {
			JMenu menu = bar.getMenu(m);
			// getItem gives null for separators.
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && menu.getItem(i).getText().equals(label))
					return (CmdMenu)menu.getItem(i);
		}
		throw new AssertionError("no menu item " + label);
	}

	/** Chooses the menu item with this label. */
	static void click(String label) throws Exception {
		CmdMenu item = item(label);
		// doClick(0) presses without any hold time.
		edt(() -> item.doClick(0));
	}

	/** The toolbar's component at this place: First, Previous, ID box, Next, Last, New. */
	static Component toolbar(int index) {
		return find(MenuFrame5.getMenuFrame(), JToolBar.class, 0).getComponent(index);
	}

	static void press(int toolbarIndex) throws Exception {
		AbstractButton b = (AbstractButton)toolbar(toolbarIndex);
		edt(() -> b.doClick(0));
	}

	/** Clicks the button with this text in the container. */
	static void press(Container c, String text) throws Exception {
		// There is no end condition: find throws once no button with this text remains.
		for (int i = 0; ; i++) {
			AbstractButton b = find(c, AbstractButton.class, i);
			if (text.equals(b.getText())) {
				edt(() -> b.doClick(0));
				return;
			}
		}
	}

	/** Types the text into the Data cell of this row and presses Enter. */
	static void type(int row, String text) throws Exception {
		JTable table = MenuFrame5.getMenuFrame().table;
		edt(() -> {
			table.setValueAt(text, row, 1);
			// The value is followed by a released Enter key, as a user ends typing.
			table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
	}

	/** Types the ID into the toolbar's ID box and presses Enter. */
	static void goTo(String id) throws Exception {
		JTextField box = (JTextField)toolbar(2);
		// postActionEvent fires the field's action as Enter would.
		edt(() -> { box.setText(id); box.postActionEvent(); });
	}

	/** Answers the next file dialog as a user does: chooses this file, or cancels when it is null. */
	static void answer(String file) {
		// Runs on its own thread, since the modal dialog blocks the click that opens it. It polls
		// every 50 ms for up to 10 s.
		new Thread(() -> {
			try {
				FileDialog dialog = null;
				for (int i = 0; i < 200 && dialog == null; i++, Thread.sleep(50))
					dialog = showing(FileDialog.class);
				if (file != null) {
					// Setting directory and file before hiding the dialog returns them as the
					// choice. Hiding it without them reads as Cancel.
					dialog.setDirectory(new File(file).getAbsoluteFile().getParent());
					dialog.setFile(new File(file).getName());
				}
				dialog.setVisible(false);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}).start();
	}

	/** Runs a sequence search and returns the result lines it adds. */
	static String search(String query, String mismatches) throws Exception {
		click("Search...");
		SearchFrame5 search = SearchFrame5.getSearchFrame();
		if (!search.isShowing())
			throw new AssertionError("no search window");
		edt(() -> {
			find(search, JTextArea.class, 0).setText(query);
			find(search, JComboBox.class, 0).setSelectedItem(mismatches);
		});
		// Only the lines after this text are returned.
		String before = search.getResult();
		press(search.getContentPane(), "Search");
		// Waits up to 10 s for the status line to clear, which is taken as the end of the search.
		for (int i = 0; i < 200 && !MenuFrame5.getMenuFrame().statusLabel.getText().equals(""); i++)
			Thread.sleep(50);
		return search.getResult().substring(before.length());
	}

	/** The Data column of the main window's table at this row. */
	static String row(int row) {
		return MenuFrame5.getMenuFrame().table.getValueAt(row, 1).toString();
	}

	/** The n-th component of this type inside c, depth first. */
	static <T> T find(Container c, Class<T> type, int n) {
		// The count is held in an array so that it carries across the recursion. A container
		// counts before its children.
		int[] left = { n };
		T t = find(c, type, left);
		if (t == null)
			throw new AssertionError("no " + type.getSimpleName() + " " + n + " in " + c.getName());
		return t;
	}

	private static <T> T find(Container c, Class<T> type, int[] left) {
		for (Component child : c.getComponents()) {
			// Decrement after comparing, so the match comes when the count is 0.
			if (type.isInstance(child) && left[0]-- == 0)
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container)child, type, left);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The showing window of this type, or null. */
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** The text of the showing error window (LockErr), which is then closed; null if none. */
	static String error() throws Exception {
		LockErr lock = showing(LockErr.class);
		if (lock == null)
			return null;
		// Disposing the window consumes the error, so a later call sees only new ones. The label
		// can still be read afterwards.
		edt(lock::dispose);
		return find(lock, JLabel.class, 0).getText();
	}

	/** Closes every window but the main one. */
	static void closeWindows() {
		for (Window w : Window.getWindows())
			if (w != MenuFrame5.getMenuFrame())
				w.dispose();
	}

	/** What the runnable prints on System.out. */
	static String out(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on. The finally block restores System.out even if r throws.
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	static void write(String file, String text) throws Exception {
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
	}

	static String read(File file) throws Exception {
		// Read with the platform charset.
		return new String(Files.readAllBytes(file.toPath()));
	}

	static Pageable printed;

	/** A printer of the test's own: its print job keeps what it is given. */
	static PrintService printer = (PrintService)Proxy.newProxyInstance(PrintService.class.getClassLoader(),
			new Class[] { PrintService.class }, (proxy, m, args) -> {
		switch (m.getName()) {
		case "getName": case "toString": return "Test printer";
		case "equals": return proxy == args[0];
		case "hashCode": return 1;
		case "isDocFlavorSupported": return true;
		// Both service-formatted flavors are offered, so the print job accepts this service.
		case "getSupportedDocFlavors": return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE };
		case "getSupportedAttributeCategories": return new Class[0];
		case "getAttributes": return new HashPrintServiceAttributeSet();
		case "createPrintJob": return Proxy.newProxyInstance(DocPrintJob.class.getClassLoader(),
				new Class[] { DocPrintJob.class }, (job, jm, jargs) -> {
			if (jm.getName().equals("print"))
				printed = (Pageable)((Doc)jargs[0]).getPrintData();
			return jm.getName().equals("getAttributes") ? new HashPrintJobAttributeSet() : null;
		});
		}
		return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
	});

	static {
		// Runs when the class loads, so the print dialog lists "Test printer" for every test.
		PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
			public PrintService getDefaultPrintService() { return printer; }
			public PrintService[] getPrintServices() { return new PrintService[] { printer }; }
			public PrintService[] getPrintServices(DocFlavor f, AttributeSet a) { return getPrintServices(); }
			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] f, AttributeSet a) { return new MultiDocPrintService[0]; }
		});
	}

	/**
	 * Runs the print, choosing the test's printer in the system print dialog,
	 * and returns the pages' text: each drawString of a page, a list a page.
	 */
	static List<List<String>> print(Runnable print) throws Exception {
		// Cleared so that pages come only from this print.
		printed = null;
		// The print dialog is modal, so a second thread answers it like a user.
		Thread user = new Thread(() -> {
			try {
				Dialog dialog = null;
				for (int i = 0; i < 200 && dialog == null; i++, Thread.sleep(50))
					dialog = showing(Dialog.class);
				Dialog d = dialog;
				edt(() -> find(d, JComboBox.class, 0).setSelectedItem("Test printer"));
				press(d, "Print");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		user.start();
		print.run();
		// Once the thread has pressed Print, printed is set.
		user.join();
		List<List<String>> pages = new ArrayList<List<String>>();
		// The small image only backs the recorder. Only drawString text is kept.
		Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
		while (true) {
			List<String> page = new ArrayList<String>();
			DebugGraphics recorder = new DebugGraphics(g) {
				public void drawString(String s, int x, int y) { page.add(s); }
			};
			Printable p = printed.getPrintable(pages.size());
			// Pages are asked for from 0 up until NO_SUCH_PAGE.
			if (p.print(recorder, printed.getPageFormat(pages.size()), pages.size()) == Printable.NO_SUCH_PAGE)
				return pages;
			pages.add(page);
		}
	}
}
