/*
 * Builds an export window that lists the database file's tab-separated header fields and lets the
 * user pick which ones to write out, and over which range of record IDs. The header comes from the
 * file at the main frame's directory and file name. The exported records come from the main
 * frame's in-memory record list. Add and Remove move the one selected name between the two lists.
 * Export asks for a target file, gathers the chosen names in order without repeats, and passes
 * them with the typed ID range to saveExport.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is the GUI provided to set up options for export
 */

public class ExportSetup5 extends JFrame implements ActionListener, ListSelectionListener{
	private JList listFrom;//list of fields from database
	private JList listTo;//list of selected fields for export
	private DefaultListModel listFromModel;
	private DefaultListModel listToModel;
	private int[] listFromR = new int[2];
	private int[] listToR= new int[2];
	private JButton add, remove, done;
	/**
	 * Name last selected in either list; Add and Remove act on it.
	 */
	private String selectedColumn;
	private String dir, db;
	private JTextField begin, end;

	/**
	 * Needs records in the main frame's list, since the range fields start from the first and last
	 * record IDs.
	 */
	public ExportSetup5() {
		MenuFrame5 menu = MenuFrame5.getMenuFrame();
		dir = menu.directory;
		db = menu.fileName;
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		setSize(screenWidth/2, screenHeight*2/3);
		setLocation(screenWidth/4, screenHeight/4);
		Image img = kit.getImage("icon.gif");
		setIconImage(img);
		setTitle("Export Setup");

		JPanel content = (JPanel)getContentPane();
		content.setLayout(new BorderLayout());

		//a scrolling pane to show fields from current database
		listFromModel = new DefaultListModel();
		listFrom = new JList(listFromModel);
		listFrom.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listFrom.addListSelectionListener(this);

		//a scrolling pane to show selected fields for export
		listToModel = new DefaultListModel();
		listTo = new JList(listToModel);
		listTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listTo.addListSelectionListener(this);

		JScrollPane scroll = new JScrollPane(listFrom);
		scroll.setPreferredSize(new Dimension(screenWidth/4 - 10, screenHeight/3));
		JScrollPane scroll2 = new JScrollPane(listTo);
		scroll2.setPreferredSize(new Dimension(screenWidth/4 - 10, screenHeight/3));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, scroll2);
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		add = new JButton("Add");
		remove = new JButton("Remove");
		done = new JButton("Export");
		add.addActionListener(this);
		remove.addActionListener(this);
		done.addActionListener(this);
		p1.add(new JLabel("Select database fields to export:"));
		p1.add(add);
		p1.add(remove);

		//text fields to select a range of database entries for export
		begin = new JTextField(firstID() + "",3);
		end = new JTextField(lastID() + "",3);
		p2.add(new JLabel("Export Range: From"));
		p2.add(begin);
		p2.add(new JLabel("to"));
		p2.add(end);
		p2.add(done);
		content.add(split, "North");
		content.add(p1, "Center");
		content.add(p2, "South");
		listColumnNames();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == add)
			add();
		else if (e.getSource() == remove)
			remove();
		else if (e.getSource() == done)
			done();  
		else if (e.getSource() == listTo) {

		}
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			//one selection at a time, so Add and Remove act on the one just made
			if (e.getSource() == listFrom && listFrom.getSelectedIndex() != -1) {
				selectedColumn = (String)listFrom.getSelectedValue();
				// Clearing the other list leaves its selection empty, so the emptiness checks in
				// add and remove tell which list selectedColumn came from.
				listTo.clearSelection();
			}
			if (e.getSource() == listTo && listTo.getSelectedIndex() != -1) {
				selectedColumn = (String)listTo.getSelectedValue();
				listFrom.clearSelection();
			}
		}
	}

	public void listColumnNames() {
		String [] columnName = getColumnNames();
		String [] select = new String [2];
		// Assumes the header has at least six fields: the fourth and sixth are preselected for
		// export.
		select [0] = columnName[3];
		select [1] = columnName[5];
		for (int i = 0; i < columnName.length; i++)
			listFromModel.addElement(columnName[i]);
		for (int i = 0; i < select.length; i++)
			listToModel.addElement(select[i]);
	}

	/**
	 * Counts the tab-separated fields in the file's first line; returns 0 if the file cannot be
	 * read.
	 */
	public int getColumnCount() {
		int n = 0;
		File f = new File(dir, db);
		try{
			FileReader fr = new FileReader(f);
			LineNumberReader lnr = new LineNumberReader(fr);
			String line = lnr.readLine();
			StringTokenizer st = new StringTokenizer(line,"\t");
			while (st.hasMoreTokens()) {
				n++;
				st.nextToken();
			}
			lnr.close();
			fr.close();
		} catch(IOException e) {}
		return n;
	}

	/**
	 * Reads the first line through two tokenizers, one to size the array and one to fill it, and
	 * returns null if reading fails. Consecutive tabs count as one separator, so empty header
	 * fields are skipped.
	 */
	public String [] getColumnNames() {
		String [] s = null;
		File f = new File(dir, db);
		try{
			FileReader fr = new FileReader(f);
			LineNumberReader lnr = new LineNumberReader(fr);
			String line = lnr.readLine();
			StringTokenizer st = new StringTokenizer(line,"\t");
			int n = 0;
			while (st.hasMoreTokens()) {
				n++;
				st.nextToken();
			}
			s = new String [n];
			st = new StringTokenizer(line,"\t");
			n = 0;
			while (st.hasMoreTokens()) {
				s[n] = st.nextToken();
				n++;
			}
			lnr.close();
			fr.close();
		} catch(IOException e) {}
		return s;
	}

	public void add() {
		// Copies the selected name into the export list; a name can be added more than once, but
		// done keeps it only once.
		if (!listFrom.isSelectionEmpty())
			listToModel.addElement(selectedColumn);
	}

	public void remove() {
		// removeElement drops only the first matching entry, so a name added twice needs two
		// removals to leave the list.
		if (!listTo.isSelectionEmpty())
			listToModel.removeElement(selectedColumn);
	}

	//executes export
	public void done() {
		// show blocks until the user picks a file or cancels; getFile is null after a cancel.
		FileDialog dialog = new FileDialog(this,"Save file",FileDialog.SAVE);
		dialog.setDirectory(dir);
		dialog.show();
		String directory = dialog.getDirectory();
		String file = dialog.getFile();
		//dialog was cancelled
		if (file == null)
			return;

		// Keys keep first-insertion order and ignore repeats, so the export fields follow the list
		// order without duplicates, e.g. [Seq, Name, Seq] becomes [Seq, Name].
		LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
		for (int i = 0; i < listToModel.getSize(); i++)
			hash.put((String)listToModel.get(i),
			"null");
		String [] fields = new String [hash.size()];
		Set<String> set = hash.keySet();
		for (int i = 0; i < hash.size(); i++)
			fields[i] = (String)set.toArray()[i];
		int [] num = new int [2];
		// Non-numeric text in either range field throws NumberFormatException from the Integer
		// constructor.
		num[0] = new Integer(begin.getText()).intValue();
		num[1] = new Integer(end.getText()).intValue();

		saveExport(new File(directory, file),num, fields);
		dispose();
	}

	//writes the selected fields of the records within the given ID range
	public void saveExport(File file, int [] num, String [] fieldNames) {
		MenuFrame5 main = MenuFrame5.getMenuFrame();
		DataL5 base = main.d;
		LinkedList<Object> data = base.dataList;
		String [] full = base.colName;
		// Reading the first record here requires a non-empty list.
		String [] rec = ((Record5)data.get(0)).getRecord();
		int[] fields = new int[fieldNames.length];
		String out = "";
		int n = 0;
		// Maps each chosen name to its column index in colName; a name that is not found keeps
		// index 0.
		for (int i=0; i< (full.length); i++) {
			for (int j=0; j<fieldNames.length; j++) {
				if(fieldNames[j].equals(full[i]))
					fields[j] = i;
			}
		}
		try {
		FileWriter fw = new FileWriter(file);
		BufferedWriter buffer = new BufferedWriter(fw);
		for (int i=0; i< (data.size()); i++) {
			out = "";
			rec = ((Record5)data.get(i)).getRecord();
			// Column 1 holds the record ID and both range ends are inclusive, so From 3 to 5
			// writes the records with IDs 3, 4 and 5.
			n = new Integer(rec[1]).intValue();
			if (n <= num[1] && n >= num[0]) {
				for (int j=0; j<fields.length; j++) {
					// Each record becomes one name, tab, value line per chosen field, and a blank
					// line follows each record.
					out += fieldNames[j] + "\t" + rec[fields[j]] + "\n";
				}
				out = out + "\n";
				buffer.write(out, 0, out.length());
			}
		}
		buffer.close();
		fw.close();
		} catch (IOException ie){
			LockErr lock = new LockErr("Error writing file.");
			lock.show();
		}
	}


	/**
	 * The range fields start from the IDs in column 1 of the first and last records in list order.
	 */
	public int firstID() {
		LinkedList<Object> data = MenuFrame5.getMenuFrame().d.dataList;
		Record5 rec = (Record5)data.get(0);
		String [] recR = rec.getRecord();
		return new Integer(recR[1]).intValue();
	}

	public int lastID() {
		LinkedList<Object> data = MenuFrame5.getMenuFrame().d.dataList;
		Record5 rec = (Record5)data.get(data.size()-1);
		String [] recR = rec.getRecord();
		return new Integer(recR[1]).intValue();
	}
}
