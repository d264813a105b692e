/*
 * Builds the main window of a record editor for primer data: a two-column table that shows one
 * record of a DataL5 at a time, a toolbar for moving between records, and File, Edit, Search and
 * Help menus whose items each carry a Command run through this frame's actionPerformed. State is
 * shared through the single frame instance. d holds the record list and the current record
 * cRecord, and the table mirrors cRecord. UpdateRecord copies the table back into a new Record5
 * that takes cRecord's place in the list. The static saved flag and savedRecord drive the save
 * icon and status text, and New and Open only show a save prompt while saved is false. The Edit
 * commands read the sequence from table row 5 and write either its reverse complement back to row
 * 5 or a melting temperature to row 7; the nearest-neighbour variant uses a symmetric copy of
 * ScoreMatrix5.matrix.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Serves as the ActionListener for every menu item, so all menu commands pass through
 * actionPerformed.
 */
public class MenuFrame5 extends JFrame implements ActionListener
{
    /**
     * Loaded data: the record list dataList, the column names colName and the record shown in the
     * table, cRecord. Open replaces the whole object.
     */
    DataL5 d;
    /**
     * One more than the ID (field 1) of the current record at the last open or save. Records whose
     * ID is at least this value count as unsaved additions and get the confirm hint. For example,
     * saving while on ID 41 sets 42.
     */
    int savedRecord;
    /**
     * Folder of the data file. It stays null until Open or Save As sets it, and while it is null
     * Save writes to fileName alone.
     */
    String directory;
    String fileName;
    JTable table;
    JLabel saveLabel, statusLabel; // saveLabel for the save icon.
    JTextField textField;

    /**
     * The two icons swapped on saveLabel: savedIcon after a save, needSaveIcon after a change.
     */
    ImageIcon savedIcon = new ImageIcon("alreadysaved.gif");
    ImageIcon needSaveIcon = new ImageIcon("needsave.gif");

    /**
     * Checked by Delete and the sequence commands before they change a record; UpdateRecord sets
     * it back to false.
     */
    static boolean recordLocked = false;
    /**
     * Static, so setSaved can change it without an instance. New and Open only go ahead while it
     * is true.
     */
    static boolean saved = true;

    FindCommand.FindFrame findFrame; //Find Frame. This uses nested class of FindCommand.
    /**
     * Incremented by each FindFrame constructor; FindCommand.execute builds a new FindFrame only
     * while it is below 1.
     */
    static int numFindFrame = 0; //This variable tells how many Find Frame is opened.

    //record whether the primerbase is registered or not.
    static boolean registered = false;

    /**
     * Square table sized to ScoreMatrix5.seq. The constructor fills it as a symmetric copy, and
     * ATnnCommand reads columns 0-3 of a row as weights over codes 0-3 of toInd.
     */
    static int matrix[][] = new int[ScoreMatrix5.seq.length()][ScoreMatrix5.seq.length()];

    /**
     * The single frame handed out by both getMenuFrame methods.
     */
    private static MenuFrame5 _instance = null;

    /**
     * Creates the frame on the first call only; later calls return the existing frame and ignore
     * fileName. If the file cannot be opened the constructor throws, so _instance stays null and a
     * later call tries again.
     */
    public static MenuFrame5 getMenuFrame(String fileName)
    {
        if (_instance == null)
            _instance = new MenuFrame5(fileName);
        return _instance;
    }

    /**
     * Returns the existing frame. If none exists yet, it builds one with the empty constructor,
     * which sets up no data, menus or table.
     */
    public static MenuFrame5 getMenuFrame()
    {
        if (_instance == null)
            _instance = new MenuFrame5();
        return _instance;
    }

    private MenuFrame5()
    {

    }

    private MenuFrame5(String fileName)
    {
        // Copies only the lower triangle of ScoreMatrix5.matrix and mirrors each value, so
        // matrix[i][j] always equals matrix[j][i].
        for (int i = 0; i < ScoreMatrix5.seq.length(); i++)
            for (int j = 0; j <= i; j++)
            {
                matrix[i][j] = ScoreMatrix5.matrix[i][j];
                matrix[j][i] = matrix[i][j];
            }
        // With DO_NOTHING_ON_CLOSE the close button has no built-in effect, so closing is handled
        // only by the MenuFrame5Closing listener.
        this.addWindowListener(new MenuFrame5Closing(this));

        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        try
        {
            File f = new File(fileName);
            d = new DataL5(f);
            // Field 1 of a record holds its numeric ID; new Integer throws NumberFormatException
            // if it is not a number.
            savedRecord = (new Integer((d.cRecord.getRecord())[1])).intValue() + 1;
            this.fileName = fileName;
        }
        catch (IOException e)
        {
            // Shows the error dialog and then aborts construction with a RuntimeException, so
            // getMenuFrame never stores a frame without data.
            new LockErr("Error opening file.").show();
            throw new RuntimeException(e);
        }
        
        //menubar
        JMenuBar menubar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");

        // Each CmdMenu gets its Command and this frame as listener. actionPerformed then fetches
        // and runs that Command, so a new menu item needs both calls.
        CmdMenu newitem = new CmdMenu("New", this);
        newitem.setCommand(new NewFCommand());
        newitem.addActionListener(this);
        fileMenu.add(newitem);

        CmdMenu openitem = new CmdMenu("Open...", this);
        openitem.setCommand(new OpenCommand(this));
        openitem.addActionListener(this);
        fileMenu.add(openitem);

        CmdMenu saveitem = new CmdMenu("Save", this);
        saveitem.setCommand(new SaveCommand());
        saveitem.addActionListener(this);
        fileMenu.add(saveitem);

        CmdMenu saveasitem = new CmdMenu("Save As...", this);
        saveasitem.setCommand(new SaveAsCommand(this));
        saveasitem.addActionListener(this);
        fileMenu.add(saveasitem);

        fileMenu.add(new JSeparator());

        CmdMenu printitem = new CmdMenu("Print...", this);
        printitem.setCommand(new PrintCommand(this));
        printitem.addActionListener(this);
        fileMenu.add(printitem);

        CmdMenu exportitem = new CmdMenu("Export...", this);
        exportitem.setCommand(new ExportCommand(this));
        exportitem.addActionListener(this);
        fileMenu.add(exportitem);

        fileMenu.add(new JSeparator());

        CmdMenu exititem = new CmdMenu("Exit", this);
        exititem.setCommand(new ExitCommand5());
        exititem.addActionListener(this);
        fileMenu.add(exititem);

        menubar.add(fileMenu);

        JMenu editMenu = new JMenu("Edit");

        CmdMenu additem = new CmdMenu("Add", this);
        additem.setCommand(new AddCommand());
        additem.addActionListener(this);
        editMenu.add(additem);

        CmdMenu deleteitem = new CmdMenu("Delete", this);
        deleteitem.setCommand(new DeleteCommand());
        deleteitem.addActionListener(this);
        editMenu.add(deleteitem);

        CmdMenu ATitem = new CmdMenu("Melting Tm (AT=2 CG=4)", this);
        ATitem.setCommand(new ATCommand());
        ATitem.addActionListener(this);
        editMenu.add(ATitem);

        CmdMenu ATnnitem = new CmdMenu("Melting Tm (Nearest N)", this);
        ATnnitem.setCommand(new ATnnCommand());
        ATnnitem.addActionListener(this);
        editMenu.add(ATnnitem);

        CmdMenu RCitem = new CmdMenu("Reverse/Complement", this);
        RCitem.setCommand(new RCCommand());
        RCitem.addActionListener(this);
        editMenu.add(RCitem);

        menubar.add(editMenu);

        JMenu searchMenu = new JMenu("Search");

        CmdMenu findMenu = new CmdMenu("Find...", this);
        findMenu.setCommand(new FindCommand(this, this));
        findMenu.addActionListener(this);
        searchMenu.add(findMenu);

        CmdMenu allitem = new CmdMenu("Search...", this);
        allitem.setCommand(new SeqSearchCommand5(this));
        allitem.addActionListener(this);
        searchMenu.add(allitem);

        menubar.add(searchMenu);

        JMenu helpMenu = new JMenu("Help");

        CmdMenu helpitem = new CmdMenu("Help", this);
        helpMenu.add(helpitem);
        helpitem.setCommand(new HelpCommand5(this));
        helpitem.addActionListener(this);
        menubar.add(helpMenu);

        CmdMenu aboutitem = new CmdMenu("About", this);
        helpMenu.add(aboutitem);
        aboutitem.setCommand(new AboutCommand5(this));
        aboutitem.addActionListener(this);
        menubar.add(helpMenu);

        setJMenuBar(menubar);

        //Toolbar and ContentPane layout.
        JPanel contentPane = (JPanel)getContentPane();

        contentPane.setLayout(new BorderLayout());

        this.setSize(new Dimension(600, 430));

        this.setTitle("PrimerBase-" + this.fileName);

        Toolkit tk = Toolkit.getDefaultToolkit();
        this.setIconImage(tk.getImage("icon.gif"));

        //for toolbar
        ImageIcon imagera = new ImageIcon("ra.gif");
        ImageIcon imagela = new ImageIcon("la.gif");
        ImageIcon imageraE = new ImageIcon("rae.gif");
        ImageIcon imagelaE = new ImageIcon("lae.gif");
        ImageIcon imageran = new ImageIcon("ran.gif");
        //end of region

        JToolBar toolBar = new JToolBar();

        // The toolbar buttons use the listener classes below rather than this frame, because
        // actionPerformed casts its source to CommandHolder.
        JButton previousT = new JButton(imagela);

        previousT.addActionListener(new Pre());

        JButton nextT = new JButton(imagera);

        nextT.addActionListener(new Next());

        // Typing an ID here and pressing Enter runs Goto.
        textField = new JTextField(4);
        textField.addActionListener(new Goto());

        JButton firstT = new JButton(imagelaE);

        firstT.addActionListener(new First());

        JButton lastT = new JButton(imageraE);

        lastT.addActionListener(new Last());

        JButton newT = new JButton(imageran);

        newT.addActionListener(new New());

        saveLabel = new JLabel(savedIcon);

        statusLabel = new JLabel();

        toolBar.add(firstT);
        toolBar.add(previousT);
        toolBar.add(textField);
        toolBar.add(nextT);
        toolBar.add(lastT);
        toolBar.add(newT);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout());
        panel1.add(toolBar, BorderLayout.WEST);
        JPanel p1 = new JPanel();
        p1.add(statusLabel);
        p1.add(saveLabel);

        panel1.add(p1, BorderLayout.EAST);

        contentPane.add(panel1, BorderLayout.SOUTH);

        // The model copies d's current record at this moment; later record changes reach the table
        // only through setValueAt calls.
        table = new JTable(new MyTableModel(this));

        //EnterData is defined below.
        table.addKeyListener(new EnterData());

        JScrollPane scrollPane = new JScrollPane(table);

        table.setPreferredScrollableViewportSize(new Dimension(600, 380));

        TableColumn column = null;

        // Column 0 holds the field names and column 1 the values, so the data column gets the
        // larger width.
        for (int i = 0; i < 2; i++)
        {
            column = table.getColumnModel().getColumn(i);
            if (i == 1)
            {
                column.setPreferredWidth(450);
            }
            else
            {
                column.setPreferredWidth(150);
            }
        }

        contentPane.add(scrollPane, BorderLayout.CENTER);

    }

    //Data model for the table.
    static class MyTableModel extends AbstractTableModel
    {
        /**
         * Fixed at 20 rows. Rows beyond colName.length stay null, and more than 20 column names
         * would overflow the array.
         */
        Object[][] data;
        String[] columnNames;

        private final MenuFrame5 menuFrame;

        /**
         * Reads the frame's d, so the frame must already hold loaded data when the model is built.
         */
        public MyTableModel(MenuFrame5 menuFrame)
        {
            this.menuFrame = menuFrame;

            data = new Object[20][2];

            columnNames = new String[] { "Name", "Data" };

            Record5 currentRecord;
            String[] colName;

            currentRecord = menuFrame.d.cRecord;

            colName = menuFrame.d.colName;

            for (int row = 0; row < colName.length; row++)
            {
                data[row][0] = colName[row];
                data[row][1] = (currentRecord.getRecord())[row];
            }

        }

        //following are the overriding functions to AbstractTableModel.
        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public int getRowCount()
        {
            return data.length;
        }

        public int getColumnCount()
        {
            return data[0].length;
        }

        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }

        /**
         * Stores the text form of the value, so every edited cell holds a String.
         */
        public void setValueAt(Object value, int row, int col)
        {
            if (data[row] != null && columnNames[col] != null)
            {
                data[row][col] = value.toString();
                fireTableCellUpdated(row, col);
            }

        }

        /**
         * Only the data column can be edited; the field names in column 0 are fixed.
         */
        public boolean isCellEditable(int row, int col)
        {
            if (col < 1)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Overwrites lib/primerb/last.txt, relative to the working directory, with the given path. Any
     * failure, such as a missing folder, is only printed, and the caller's save still counts as
     * done.
     */
    public void save_lastsaved(File lastsaved)
    {
        try
        {
            File forclose = new File ("lib/primerb/last.txt");
            FileWriter fw = new FileWriter(forclose);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(lastsaved.toString());
            bw.close();
            fw.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one record and refreshes the table. At the first record it stays put but still
     * updates the status text.
     */
    public class Pre implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            int currentIndex = d.dataList.indexOf(d.cRecord);
            if (currentIndex > 0)
            {
                d.cRecord = (Record5)d.dataList.get(currentIndex - 1);
                for (int i = 0; i < d.cRecord.getRecordL(); i++)
                    table.setValueAt((d.cRecord.getRecord())[i], i, 1);
            }
            // Shows the confirm hint only for records added since the last save. With savedRecord
            // 42, a record with ID 42 or higher gets the hint, and ID 41 clears it.
            if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                statusLabel.setText("");
            else
                statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    /**
     * Steps forward one record. At the last record it stays put and only updates the status text.
     */
    public class Next implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            int currentIndex = d.dataList.indexOf(d.cRecord);
            if (currentIndex < d.dataList.size() - 1)
            {
                d.cRecord = (Record5)d.dataList.get(currentIndex + 1);
                for (int i = 0; i < d.cRecord.getRecordL(); i++)
                    table.setValueAt((d.cRecord.getRecord())[i], i, 1);
            }
            if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                statusLabel.setText("");
            else
                statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    /**
     * Appends a record after the last one, prefilled from it. The ID column becomes the last ID
     * plus one (41 gives 42). Fields 0, 2, 10, 11, 12, 16 and 18 are copied, field 17 gets the
     * date from MyDate, and the rest are single spaces, so records need at least 19 fields.
     */
    public class New implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Record5 lastRecord = (Record5)(d.dataList).getLast();
            String[] recordElement = new String[d.cRecord.getRecordL()];
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
            {
                if (d.colName[i].equals("ID"))
                {
                    recordElement[i] = (new Integer(((new Integer((lastRecord.getRecord())[i])).intValue() + 1))).toString();
                }
                else
                    recordElement[i] = " ";
                // These fixed slots are reassigned on every pass, so they override the blank
                // written for their own index. Each table row is written only after its final
                // value is set.
                recordElement[0] = (lastRecord.getRecord())[0];
                recordElement[2] = (lastRecord.getRecord())[2];
                recordElement[10] = (lastRecord.getRecord())[10];
                recordElement[11] = (lastRecord.getRecord())[11];
                recordElement[12] = (lastRecord.getRecord())[12];
                recordElement[16] = (lastRecord.getRecord())[16];
                MyDate c = new MyDate();
                recordElement[17] = c.cDate;
                recordElement[18] = (lastRecord.getRecord())[18];
                table.setValueAt(recordElement[i], i, 1);
            }
            // The new record becomes current but exists only in memory until a save.
            d.cRecord = new Record5(recordElement);
            d.dataList.add(d.cRecord);
            statusLabel.setText("Press Enter to confirm changes.");
            saveLabel.setIcon(needSaveIcon);
            saved = false;
        }
    }

    /**
     * Jumps to the record at index 0 of the list, whatever its ID.
     */
    public class First implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            d.cRecord = (Record5)d.dataList.get(0);
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
                table.setValueAt((d.cRecord.getRecord())[i], i, 1);
            if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                statusLabel.setText("");
            else
                statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    public class Last implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            d.cRecord = (Record5)d.dataList.get(d.dataList.size() - 1);
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
                table.setValueAt((d.cRecord.getRecord())[i], i, 1);
            if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                statusLabel.setText("");
            else
                statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    /**
     * Scans the list in order and stops at the first record whose ID is at least the typed number;
     * setting i to size ends the loop. With IDs 3, 5 and 9, typing 6 shows ID 9, and typing 20
     * runs past the end and leaves ID 9 shown. Non-numeric text makes new Integer throw.
     */
    public class Goto implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String t = textField.getText();
            int recordNumber = (new Integer(t)).intValue();
            for (int i = 0; i < d.dataList.size(); i++)
            {
                d.cRecord = (Record5)d.dataList.get(i);
                if ((new Integer((d.cRecord.getRecord())[1])).intValue() >= recordNumber)
                    i = d.dataList.size();
            }
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
                table.setValueAt((d.cRecord.getRecord())[i], i, 1);
            if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                statusLabel.setText("");
            else
                statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    /**
     * With unsaved changes it only shows the save prompt. Otherwise it clears d, starts one blank
     * record with ID 1 and the date in field 17, and names the file newpb plus a random number
     * from 0 to 999999 under the working directory, marked unsaved.
     */
    public class NewFCommand implements Command
    {
        public void execute()
        {
            if (!saved)
            {
                new SaveErrNoExit5("Do you want to save the changes?").show();
            }
            else
            {
                int r = (int)(Math.random() * 1000000);
                fileName = "newpb" + r;
                // The record length is read before clearAll, so the new blank record gets as many
                // fields as the old one.
                int currentLength = d.cRecord.getRecordL();
                d.clearAll();
                MyDate c = new MyDate();
                String[] recordElementForNew = new String[currentLength];
                for (int i = 0; i < currentLength; i++)
                {
                    recordElementForNew[i] = " ";
                    recordElementForNew[1] = "1";
                    recordElementForNew[17] = c.cDate;
                    table.setValueAt(recordElementForNew[i], i, 1);
                }
                d.cRecord = new Record5(recordElementForNew);
                d.dataList.add(d.cRecord);
                statusLabel.setText("Press Enter to confirm changes.");
                saveLabel.setIcon(needSaveIcon);
                saved = false;
                File titleF = new File(System.getProperty("user.dir"), fileName);
                MenuFrame5.getMenuFrame().setTitle("PrimerBase-" + titleF);
            }
        }
    }

    /**
     * Shows the save prompt instead of opening while changes are unsaved.
     */
    public class OpenCommand implements Command
    {
        JFrame frame;

        public OpenCommand(JFrame frame)
        {
            this.frame = frame;
        }

        public void execute()
        {
            if (!saved)
            {
                new SaveErrNoExit5("Do you want to save the changes?").show();
            }
            else
            {
                FileDialog dialog = new FileDialog(frame, "Open file",
                                                   FileDialog.LOAD);
                dialog.setDirectory(directory);
                // The LOAD FileDialog is modal, so show blocks until the user picks a file or
                // cancels; getFile returns null on cancel and nothing changes.
                dialog.show();
                if (dialog.getFile() == null)
                    return;

                // setFile updates directory and fileName, which the title line then reads, so this
                // call must come first.
                setFile(dialog.getDirectory(), dialog.getFile());
                File titleF = new File(directory, fileName);
                frame.setTitle("PrimerBase-" + titleF);
            }
        }
    }

    public class ExportCommand implements Command
    {
        JFrame frame;

        public ExportCommand(JFrame frame)
        {
            this.frame = frame;
        }

        public void execute()
        {
            ExportSetup5 es5 = new ExportSetup5();
            es5.show();
            es5.pack();
        }
    }

    /**
     * Writes d to the current path. On IOException it reports the error and returns before the
     * saved state changes, so the icon and flag still show unsaved.
     */
    public class SaveCommand implements Command
    {
        public void execute()
        {
            try
            {
                if (directory == null)
                {
                    d.writeData(fileName);
                }
                else
                {
                    d.writeData(directory, fileName);
                }
            }
            catch (IOException m)
            {
                new LockErr("Error writing file.").show();
                return;
            }
            saveLabel.setIcon(savedIcon);
            saved = true;
            statusLabel.setText("");
            // savedRecord comes from the record shown at save time, not from the last record in
            // the list.
            savedRecord = (new Integer((d.cRecord.getRecord())[1])).intValue() +
                1;
            File lastsaved;
            if (directory == null)
            {
                lastsaved = new File(fileName);
            }
            else
            {
                lastsaved = new File(directory, fileName);
            }
            save_lastsaved(lastsaved);
        }
    }

    /**
     * Writes to the chosen path first and adopts it as directory and fileName only on success, so
     * a failed write keeps the old path.
     */
    public class SaveAsCommand implements Command
    {
        JFrame frame;

        public SaveAsCommand(JFrame frame)
        {
            this.frame = frame;
        }

        public void execute()
        {
            FileDialog dialog = new FileDialog(frame, "Save file",
                                               FileDialog.SAVE);
            dialog.setDirectory(directory);
            dialog.show();
            if (dialog.getFile() == null)
                return;
            try
            {
                d.writeData(dialog.getDirectory(), dialog.getFile());
            }
            catch (IOException m)
            {
                new LockErr("Error writing file.").show();
                return;
            }
            directory = dialog.getDirectory();
            fileName = dialog.getFile();
            saveLabel.setIcon(savedIcon);
            saved = true;
            statusLabel.setText("");
            savedRecord = (new Integer((d.cRecord.getRecord())[1])).intValue() +
                1;
            File lastsaved;
            if (directory == null)
            {
                lastsaved = new File(fileName);
            }
            else
            {
                lastsaved = new File(directory, fileName);
            }
            save_lastsaved(lastsaved);
            frame.setTitle("PrimerBase-" + lastsaved);
        }
    }

    /**
     * Builds its small input window once and reuses it. Each click on Print formats the matching
     * records and disposes the window.
     */
    public class PrintCommand implements Command
    {
        JFrame frame;
        final JFrame frame2 = new JFrame();
        final JTextField jt = new JTextField(8);
        /**
         * Counts executions; only the first one builds the panel, so later calls do not add the
         * label, field and button again.
         */
        int first = 0;

        public PrintCommand(JFrame frame)
        {
            this.frame = frame;
        }

        public void execute()
        {
            if (first == 0)
            {
                JPanel panel = (JPanel)frame2.getContentPane();
                panel.setLayout(new FlowLayout());
                panel.add(new JLabel(
                    "Print record(s) (e.g. ID 5 or 5-10): "));
                panel.add(jt);
                JButton bn = new JButton("Print");

                bn.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        print(jt.getText());
                        frame2.dispose();
                    }
                });
                panel.add(bn);
            }
            first++;
            frame2.setLocation(300, 300);
            frame2.show();
            frame2.pack();
        }

        /**
         * Accepts a single ID such as 5, or an inclusive range such as 5-10 split at the hyphen.
         * It collects every record whose field 1 matches, one name, tab and value line per field,
         * with a blank line after each record. Non-numeric parts make new Integer throw.
         */
        public void print(String pr)
        {
            String result = "";
            if (pr.indexOf("-") == -1)
            {
                int id = (new Integer(pr)).intValue();
                Record5 r = null;
                for (int i = 0; i < d.dataList.size(); i++)
                {
                    r = (Record5)d.dataList.get(i);
                    String[] col = r.getRecord();
                    if (id == (new Integer(col[1])).intValue())
                    {
                        for (int j = 0; j < col.length; j++)
                            result = result + d.colName[j] + "\t" + col[j] + "\n";
                        result = result + "\n";
                    }
                }
            }
            else
            {
                StringTokenizer s = new StringTokenizer(pr, "-");
                int id1 = (new Integer(s.nextToken())).intValue();
                int id2 = (new Integer(s.nextToken())).intValue();
                Record5 r = null;
                for (int i = 0; i < d.dataList.size(); i++)
                {
                    r = (Record5)d.dataList.get(i);
                    String[] col = r.getRecord();
                    if ( (new Integer(col[1])).intValue() >= id1 &&
                        (new Integer(col[1])).intValue() <= id2)
                    {
                        for (int j = 0; j < col.length; j++)
                            result = result + d.colName[j] + "\t" + col[j] + "\n";
                        result = result + "\n";
                    }
                }
            }
            // Only non-blank text is sent to Print, so an ID with no matching record produces no
            // output.
            if (result.trim().length() > 0)
            {
                new Print(result);
            }
        }
    }

    /**
     * Same effect as the toolbar New button: appends a record prefilled from the last one with the
     * next ID and marks the data unsaved.
     */
    public class AddCommand implements Command
    {
        public void execute()
        {
            Record5 lastRecord = (Record5)(d.dataList).getLast();
            String[] recordElement = new String[d.cRecord.getRecordL()];
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
            {
                if (d.colName[i].equals("ID"))
                {
                    recordElement[i] = (new Integer(((new Integer((lastRecord.getRecord())[i])).intValue() + 1))).toString();
                }
                else
                    recordElement[i] = " ";
                recordElement[0] = (lastRecord.getRecord())[0];
                recordElement[2] = (lastRecord.getRecord())[2];
                recordElement[10] = (lastRecord.getRecord())[10];
                recordElement[11] = (lastRecord.getRecord())[11];
                recordElement[12] = (lastRecord.getRecord())[12];
                recordElement[16] = (lastRecord.getRecord())[16];
                MyDate c = new MyDate();
                recordElement[17] = c.cDate;
                recordElement[18] = (lastRecord.getRecord())[18];
                table.setValueAt(recordElement[i], i, 1);
            }
            d.cRecord = new Record5(recordElement);
            d.dataList.add(d.cRecord);
            saveLabel.setIcon(needSaveIcon);
            saved = false;
            statusLabel.setText("Press Enter to confirm changes.");
        }
    }

    /**
     * Removes the current record and shows the one that moved into its position. When the removed
     * record was the last, or the list is now empty, it appends a blank record whose ID is one
     * past the old last ID, so the list never stays empty. With IDs 1, 2 and 3, deleting 2 shows
     * 3, and deleting 3 appends a blank ID 4.
     */
    public class DeleteCommand implements Command
    {
        public void execute()
        {
            if (recordLocked)
            {
                new LockErr("Record locked. Please unlock first.").show();
            }
            else
            {
                int currentIndex = d.dataList.indexOf(d.cRecord);
                // The last record is kept before removal because the replacement ID is derived
                // from it.
                Record5 lastRecord = (Record5)(d.dataList).getLast();
                d.dataList.remove(d.cRecord);
                if (currentIndex < d.dataList.size() && d.dataList.size() > 0)
                {
                    d.cRecord = (Record5)d.dataList.get(currentIndex);
                    for (int i = 0; i < d.cRecord.getRecordL(); i++)
                        table.setValueAt((d.cRecord.getRecord())[i], i, 1);
                }
                // currentIndex equal to the new size means the removed record was the last one.
                if (currentIndex == d.dataList.size() ||
                    d.dataList.size() == 0)
                {
                    // In this branch cRecord still refers to the removed record; only its field
                    // count is read.
                    String[] recordElement = new String[d.cRecord.getRecordL()];
                    for (int i = 0; i < d.cRecord.getRecordL(); i++)
                    {
                        if (d.colName[i].equals("ID"))
                        {
                            recordElement[i] = (new Integer(((new Integer((lastRecord.getRecord())[i])).intValue() + 1))).toString();
                        }
                        else
                            recordElement[i] = " ";
                        MyDate c = new MyDate();
                        recordElement[17] = c.cDate;
                        table.setValueAt(recordElement[i], i, 1);
                    }
                    d.cRecord = new Record5(recordElement);
                    d.dataList.add(d.cRecord);
                }
                if ((new Integer((d.cRecord.getRecord())[1])).intValue() < savedRecord)
                    statusLabel.setText("");
                else
                    statusLabel.setText("Press Enter to confirm changes.");
                saveLabel.setIcon(needSaveIcon);
                saved = false;
            }
        }
    }

    /**
     * Replaces the sequence in table row 5 with its reverse complement, then copies the table into
     * the record through UpdateRecord.
     */
    public class RCCommand implements Command
    {
        public void execute()
        {
            if (recordLocked)
            {
                new LockErr("Record locked. Please unlock first.").show();
            }
            else
            {
                String from = table.getValueAt(5, 1).toString();
                String to = RC(from);
                table.setValueAt(to, 5, 1);
                UpdateRecord();
            }
        }

        /**
         * Upper-cases the text, then writes the complement of character i to position length-1-i,
         * which gives the reverse complement; spaces stay spaces in mirrored positions. For
         * example, acgn becomes NCGT. U maps to A, and W, S and N map to themselves. Any other
         * character is listed in an error dialog, and the upper-cased input is returned unchanged.
         */
        public String RC(String from)
        {
            boolean error = false;
            String missingChar = new String();
            Hashtable nucleotide = new Hashtable();
            nucleotide.put("A", "T");
            nucleotide.put("C", "G");
            nucleotide.put("G", "C");
            nucleotide.put("T", "A");
            nucleotide.put("U", "A");
            nucleotide.put("M", "K");
            nucleotide.put("R", "Y");
            nucleotide.put("W", "W");
            nucleotide.put("S", "S");
            nucleotide.put("Y", "R");
            nucleotide.put("K", "M");
            nucleotide.put("V", "B");
            nucleotide.put("H", "D");
            nucleotide.put("D", "H");
            nucleotide.put("B", "V");
            nucleotide.put("N", "N");
            from.trim();
            from = from.toUpperCase();
            char[] fromarray = from.toCharArray();
            String to;
            char[] toarray = new char[from.length()];
            char[] nucleotideArray = new char[1];
            for (int i = 0; i < from.length(); i++)
            {
                nucleotideArray[0] = fromarray[i];
                if (new String(nucleotideArray).equals(" "))
                    toarray[from.length() - 1 - i] = ' ';
                else if (nucleotide.containsKey(new String(nucleotideArray)))
                {
                    toarray[from.length() - 1 - i] = nucleotide.get(new String(
                        nucleotideArray)).toString().toCharArray()[
                        0];
                }

                else
                {
                    error = true;
                    missingChar = missingChar + " " +
                        new String(nucleotideArray);
                }

            }
            if (error)
            {
                new LockErr("Error: Unrecognized nucleotide" + missingChar +
                            " .").show();
                to = from;
            }
            else
            {
                to = new String(toarray);
            }
            return to;
        }
    }

    /**
     * Reads the sequence from row 5 and writes AT's integer sum to row 7.
     */
    public class ATCommand implements Command
    {
        public void execute()
        {
            if (recordLocked)
            {
                new LockErr("Record locked. Please unlock first.").show();
            }
            else
            {
                String from = table.getValueAt(5, 1).toString();
                String to = AT(from);
                table.setValueAt(to, 7, 1);
                UpdateRecord();
            }
        }

        /**
         * Sums a fixed weight per letter: 2 for A, T, U and W, 4 for C, G and S, and in-between
         * values for the other codes; spaces add nothing. The total is truncated to an integer, so
         * ACGT gives 2+4+4+2 = 12 and a lone V gives 3.3, shown as 3. Unknown letters bring up an
         * error dialog and the result is a single space.
         */
        public String AT(String from)
        {
            boolean error = false;
            String missingChar = new String();
            Hashtable nucleotide = new Hashtable();
            nucleotide.put("A", new Double(2));
            nucleotide.put("C", new Double(4));
            nucleotide.put("G", new Double(4));
            nucleotide.put("T", new Double(2));
            nucleotide.put("U", new Double(2));
            nucleotide.put("M", new Double(3));
            nucleotide.put("R", new Double(3));
            nucleotide.put("W", new Double(2));
            nucleotide.put("S", new Double(4));
            nucleotide.put("Y", new Double(3));
            nucleotide.put("K", new Double(3));
            nucleotide.put("V", new Double(3.3));
            nucleotide.put("H", new Double(2.7));
            nucleotide.put("D", new Double(2.7));
            nucleotide.put("B", new Double(3.3));
            nucleotide.put("N", new Double(3));
            from.trim();
            from = from.toUpperCase();
            char[] fromarray = from.toCharArray();
            double at = 0;
            char[] nucleotideArray = new char[1];
            for (int i = 0; i < from.length(); i++)
            {
                nucleotideArray[0] = fromarray[i];
                if (new String(nucleotideArray).equals(" "))
                {
                    ;
                }
                else if (nucleotide.containsKey(new String(nucleotideArray)))
                {
                    at += new Double(nucleotide.get(new String(
                        nucleotideArray)).toString()).doubleValue();
                }
                else
                {
                    error = true;
                    missingChar = missingChar + " " +
                        new String(nucleotideArray);
                }
            }
            if (error)
            {
                new LockErr("Error: Unrecognized nucleotide" + missingChar +
                            " .").show();
                return " ";
            }

            else
                return (new Integer((int)at)).toString();

        }
    }

    /**
     * Computes a nearest-neighbour melting temperature for the sequence in row 5 and writes it to
     * row 7. An empty sequence, or one AT rejects, writes a single space instead.
     */
    public class ATnnCommand implements Command
    {
        public void execute()
        {
            if (recordLocked)
            {
                new LockErr("Record locked. Please unlock first.").show();
            }
            else
            {
                // Whitespace is stripped before the calculation, so every character of from maps
                // to a matrix row.
                String from = removeAllWhiteSpace(table.getValueAt(5, 1).toString()).toUpperCase();
                // c feeds the log term added in calDeltaS(s, c); p enters calTM divided by
                // degen(s).
                double c = 0.05;
                double p = 0.0000002;
                String to = " ";
                //AT shows the unrecognized letters, as the AT command does
                if (from.length() > 0 && !new ATCommand().AT(from).equals(" "))
                    to = (new Integer(calTM(from, c, p))).toString();
                table.setValueAt(to, 7, 1);
                UpdateRecord();
            }
        }

        /**
         * Maps each letter to a row of matrix, 0 to 15 in the order A C G T U M R W S Y K V H D B
         * N. Any other character gives -1, which callers avoid by checking the sequence with AT
         * first.
         */
        public int[] toInd(String s)
        {
            int[] res = new int[s.length()];

            int i = 0;
            int index = -1;
            while (i < s.length())
            {

                char c = s.charAt(i);
                switch (c)
                {
                    case 'A':
                        index = 0;
                        break;
                    case 'C':
                        index = 1;
                        break;
                    case 'G':
                        index = 2;
                        break;
                    case 'T':
                        index = 3;
                        break;
                    case 'U':
                        index = 4;
                        break;
                    case 'M':
                        index = 5;
                        break;
                    case 'R':
                        index = 6;
                        break;
                    case 'W':
                        index = 7;
                        break;
                    case 'S':
                        index = 8;
                        break;
                    case 'Y':
                        index = 9;
                        break;
                    case 'K':
                        index = 10;
                        break;
                    case 'V':
                        index = 11;
                        break;
                    case 'H':
                        index = 12;
                        break;
                    case 'D':
                        index = 13;
                        break;
                    case 'B':
                        index = 14;
                        break;
                    case 'N':
                        index = 15;
                        break;
                    default:
                        index = -1;
                }
                res[i] = index;
                i++;

            }
            return res;
        }

        public double calDeltaH(String s)
        {
            return calDelta(s, "H", calInit(s, "H"));
        }

        public double calDeltaS(String s)
        {
            return calDelta(s, "S", calInit(s, "S"));
        }

        /**
         * Adds an end term for the last letter and for the first. Each end reads that letter's
         * matrix row over columns 0-3, scales it to sum 1, and takes the weighted average of the H
         * values (2.3, 0.1, 0.1, 2.3) or the S values (4.1, -2.8, -2.8, 4.1). For example, a row
         * (1, 0, 0, 1) gives (2.3 + 2.3) / 2 = 2.3 for H.
         */
        public double calInit(String s, String what)
        {
            int[] temp = new int[4];
            int[] resn = toInd(s);
            double[] H =
                {
                2.3, 0.1, 0.1, 2.3};
            double[] S =
                {
                4.1, -2.8, -2.8, 4.1};
            double res = 0.0;
            int tot = 0;
            for (int j = 0; j < 4; j++)
            {
                // The last letter is read first and the first letter below. For a one-letter
                // sequence both ends read the same row, so its term counts twice.
                temp[j] = matrix[resn[s.length() - 1]][j];
                tot = tot + temp[j];
            }
            for (int j = 0; j < 4; j++)
            {

                if (what.equals("H"))
                    res = res + temp[j] * H[j] / tot;
                if (what.equals("S"))
                    res = res + temp[j] * S[j] / tot;

            }
            tot = 0;
            for (int i = 0; i < 4; i++)
            {

                temp[i] = matrix[resn[0]][i];
                tot = tot + temp[i];
            }
            for (int i = 0; i < 4; i++)
            {
                if (what.equals("H"))
                    res = res + temp[i] * H[i] / tot;
                if (what.equals("S"))
                    res = res + temp[i] * S[i] / tot;

            }
            return res;
        }

        /**
         * Adds 0.368 times the length times ln(c) to the entropy sum. With c = 0.05, a 20-letter
         * sequence gets about 7.36 * -2.996 = -22.05.
         */
        public double calDeltaS(String s, double c)
        {
            double y = calDeltaS(s);
            y = y + 0.368 * s.length() * Math.log(c);
            return y;
        }

        /**
         * Combines the sums as deltaH * 1000 / (deltaS + 1.987 * ln(p / degen(s))) - 273.15 and
         * rounds the result to the nearest integer.
         */
        public int calTM(String s, double c, double p)
        {
            double deltaH = calDeltaH(s);
            double deltaS = calDeltaS(s, c);
            double r = deltaH * 1000 / (deltaS + 1.987 * Math.log(p / degen(s))) -
                273.15;

            return (int)Math.round(r);
        }

        /**
         * Multiplies together, over all letters, the sum of columns 0-3 of each letter's matrix
         * row; rows summing to 1, 2 and 1 give 2. A larger value makes ln(p / degen) in calTM more
         * negative.
         */
        public double degen(String s)
        {
            int[] resn = toInd(s);
            double r = 1.0;
            for (int i = 0; i < resn.length; i++)
            {
                int tott = 0;
                for (int j = 0; j < 4; j++)
                    tott = tott + matrix[resn[i]][j];
                r = r * tott;
            }
            return r;
        }

        public double calDelta(String s, String what, double init)
        {
            return calDelta(calDeltai(s, what), init);
        }

        public double calDelta(double[] r, double init)
        {
            double res = init;
            for (int i = 0; i < r.length; i++)
                res = res + r[i];
            return res;
        }

        /**
         * Gives one value per neighbouring pair, so n letters give n-1 terms. A single letter
         * gives none, leaving only the end terms from calInit.
         */
        public double[] calDeltai(String s, String what)
        {
            int[] resn = toInd(s);
            double[] res = new double[s.length() - 1];
            for (int i = 0; i < s.length() - 1; i++)
            {
                res[i] = calDeltai(resn[i], resn[i + 1], what);
            }
            return res;
        }

        /**
         * Takes a weighted average of the 4x4 table nnHMatrix or nnSMatrix. Row i is weighted by
         * the first letter's column-i weight and column j by the second letter's, and the sum is
         * divided by both weight totals. If each row has a single weight 1, at columns a and b,
         * the result is just the table entry [a][b].
         */
        public double calDeltai(int y, int z, String what)
        {
            double res = 0.0;
            int[] temp1 = new int[4];
            int[] temp2 = new int[4];
            int tot1 = 0;
            int tot2 = 0;

            for (int j = 0; j < 4; j++)
            {
                temp1[j] = matrix[y][j];
                tot1 = tot1 + temp1[j];
                temp2[j] = matrix[z][j];
                tot2 = tot2 + temp2[j];
            }

            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 4; j++)
                {
                    if (what.equals("H"))
                        res = res + temp1[i] * ScoreMatrix5.nnHMatrix[i][j] * temp2[j];
                    if (what.equals("S"))
                        res = res + temp1[i] * ScoreMatrix5.nnSMatrix[i][j] * temp2[j];
                }
            return res / tot1 / tot2;
        }
    }

    /**
     * Builds a FindFrame only while numFindFrame is below 1 and stores it in menuFrame.findFrame.
     * Every call, including later ones, shows that stored window.
     */
    static public class FindCommand implements Command
    {
        JFrame frame;
        JTextField textField;
        JButton bn;
        final MenuFrame5 menuFrame;

        public FindCommand(MenuFrame5 menuFrame, JFrame frame)
        {
            this.menuFrame = menuFrame;
            this.frame = frame;
        }

        //If there is no "Find" frame opened yet, this opens a new one; then the frame is shown.
        public void execute()
        {
            if (numFindFrame < 1)
            {
                this.menuFrame.findFrame = new FindFrame(this);
            }
            this.menuFrame.findFrame.show();
        }

        /**
         * A small Find window placed toward the lower right. On a 1200 by 900 screen, x = 1200 -
         * 400 = 800 and y = 900 - 480 = 420. Its text field and button are kept on the FindCommand
         * rather than on the frame.
         */
        static public class FindFrame extends JFrame
        {
            final FindCommand findCommand;

            public FindFrame(FindCommand fC)
            {
                findCommand = fC;
                // Counts the window as open; FindCommand.execute reads this count before building
                // another.
                numFindFrame++;
                Toolkit tk = Toolkit.getDefaultToolkit();
                Dimension dim = tk.getScreenSize();
                int scH = dim.height;
                int scW = dim.width;
                setSize(200, 50);
                setLocation(scW - scW / 3, scH - (scH / 2 + 30));
                setIconImage(tk.getImage("icon.gif"));
                setTitle("Find");

                fC.textField = new JTextField(5);
                fC.bn = new JButton("Find");
                fC.bn.addActionListener(new FindNext(this));
                JPanel contentPane = (JPanel)getContentPane();
                contentPane.setLayout(new BorderLayout());

                contentPane.add(fC.textField, BorderLayout.CENTER);
                contentPane.add(fC.bn, BorderLayout.EAST);

                this.addWindowListener(new FindFrameClosing(this));
            }

        }
    }

    /**
     * The source of every event received here must be a CommandHolder, since the cast fails
     * otherwise; the command runs on the event thread.
     */
    public void actionPerformed(ActionEvent e)
    {
        CommandHolder src = (CommandHolder)e.getSource();
        Command cmd = src.getCommand();
        cmd.execute();
    }

    //When data is entered, the data will be recorded.
    public class EnterData implements KeyListener
    {
        public void keyTyped(KeyEvent e)
        {
        }

        public void keyPressed(KeyEvent e)
        {
        }

        public void keyReleased(KeyEvent e)
        {
            UpdateRecord();
        }
    }

    //This method is used to update the record.
    public void UpdateRecord()
    {
        recordLocked = false;
        saved = false;
        saveLabel.setIcon(needSaveIcon);
        if (recordLocked)
        {
            new LockErr("Record locked. Please unlock first.").show();
        }
        else
        {
            String[] recordElementE = new String[d.cRecord.getRecordL()];
            for (int i = 0; i < d.cRecord.getRecordL(); i++)
            {
                recordElementE[i] = table.getValueAt(i, 1).toString();
                if (i == 1 &&
                    !recordElementE[i].equals( (d.cRecord.getRecord())[1]))
                {
                    new LockErr("Updating ID field is not allowed.").show();
                    // resetTable rewrites every row from the stored record, so the rows after the
                    // ID read back their stored values in this pass.
                    resetTable();
                    recordElementE[i] = (d.cRecord.getRecord())[1];
                }
                if (i == 5)
                    recordElementE[i] = removeAllWhiteSpace(recordElementE[i]);
                if (recordElementE[i].equals(""))
                    recordElementE[i] = " ";
            }
            // indexOf finds the old object, so cRecord must still be the list element at this
            // point; replacing it at the same index keeps the list order.
            int currentIndex = d.dataList.indexOf(d.cRecord);
            d.dataList.remove(currentIndex);
            d.cRecord = new Record5(recordElementE);
            d.dataList.add(currentIndex, d.cRecord);
        }
    }

    //Test if the  searched text exists in other records.
    public boolean findNext(String find)
    {
        boolean ifFound = false;
        String[] col;
        String s = find.toUpperCase();
        int currentIndex = d.dataList.indexOf(d.cRecord);
        if (currentIndex + 1 < d.dataList.size())
        {
            for (int j = currentIndex + 1; j < d.dataList.size(); j++)
            {
                d.cRecord = (Record5)d.dataList.get(j);
                col = d.cRecord.getRecord();
                for (int k = 0; k < col.length; k++)
                {
                    if (col[k].toUpperCase().indexOf(s, 0) > -1)
                        ifFound = true;
                }
                if (ifFound)
                    j = d.dataList.size();
            }
        }
        return ifFound;
    }

    /**
     * Same search, but starting with the first record itself; get(0) needs a non-empty list.
     */
    public boolean findNext0(String find)
    {
        boolean ifFound = false;
        String[] col;
        String s = find.toUpperCase();
        d.cRecord = (Record5)d.dataList.get(0);
        int currentIndex = d.dataList.indexOf(d.cRecord);
        if (currentIndex < d.dataList.size())
        {
            for (int j = currentIndex; j < d.dataList.size(); j++)
            {
                d.cRecord = (Record5)d.dataList.get(j);
                col = d.cRecord.getRecord();
                for (int k = 0; k < col.length; k++)
                {
                    if (col[k].toUpperCase().indexOf(s, 0) > -1)
                        ifFound = true;
                }
                if (ifFound)
                    j = d.dataList.size();
            }
        }
        return ifFound;
    }

    /**
     * Pushes every field of cRecord into column 1; used after loading a file and after rejecting
     * an ID edit.
     */
    public void resetTable()
    {
        for (int i = 0; i < d.cRecord.getRecordL(); i++)
            table.setValueAt((d.cRecord.getRecord())[i], i, 1);
    }

    public void setR(boolean t)
    {
        registered = t;
    }

    /**
     * Loads a new DataL5 and takes over its path. If loading fails, d and the path keep their
     * previous values because the assignments never run, and the steps after the catch refresh
     * from that data. In both cases it ends marked saved, with savedRecord taken from the current
     * record.
     */
    public void setFile(String directory, String fileName)
    {
        try
        {
            d = new DataL5(directory, fileName);
            this.directory = directory;
            this.fileName = fileName;
        }
        catch (IOException m)
        {
            new LockErr("Error opening file.").show();
        }
        savedRecord = (new Integer((d.cRecord.getRecord())[1])).intValue() + 1;
        resetTable();
        saved = true;
        statusLabel.setText("");
    }

    public static void setSaved()
    {
        saved = true;
    }

    /**
     * Removes the characters for which Character.isSpaceChar is true by shifting later characters
     * left in place; tabs and line breaks are kept. With AC G T, i stops at 2, G moves to 2, T
     * moves to 3, and the length is cut to 4, giving ACGT. A string without such spaces comes back
     * unchanged.
     */
    public String removeAllWhiteSpace(String sin)
    {
        StringBuffer s = new StringBuffer(sin);
        int i = 0;
        while ( (! (i >= s.length())) && (!Character.isSpaceChar(s.charAt(i)))) //find the first char to be removed
        {
            i++;
        }
        if (i < s.length()) //if there is such char
        {
            for (int j = i + 1; j < s.length(); j++)
            //chage the s by shift to index i
            {
                char c = s.charAt(j);
                if (!Character.isSpaceChar(c))
                {
                    s.setCharAt(i, s.charAt(j));
                    i++;
                }
            }
        }
        s.setLength(i); //the rest is useless.
        return s.toString();
    }

}
