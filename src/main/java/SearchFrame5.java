/*
 * Provides the single sequence search window. It has an editable query area, a read-only results
 * area, a mismatch selector from 0 to 4, and Search, Stop and Clear buttons. Search writes the
 * status on the shared MenuFrame5, stores the upper-cased query in a static field, and starts a
 * fresh Counter5. Any earlier Counter5 is stopped first, so only the newest run is tracked.
 * Closing the window stops the current run and disposes the frame. Because _instance is kept, the
 * next getSearchFrame returns the same frame with its text intact.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SearchFrame5 extends JFrame {
	
	private static SearchFrame5 _instance = null;
	/**
	 * The query is static, so query() returns the text from the most recent getQuery call.
	 */
	private static String query = null;
	private JTextArea textArea;
	private JTextArea rtextArea;
	/**
	 * Holds the most recent search run. It stays null until the first Search, which is why
	 * stopSearching checks it.
	 */
	private Counter5 ct;
	
	private JButton bn1 = new JButton("Search");
	private JButton bn2 = new JButton("Stop");
	private JButton bn3 = new JButton("Clear");
	private JLabel label1 = new JLabel("Mismatch allowed");
	private String[] misMs = {"0","1","2","3","4"};
	private JComboBox ch1 = new JComboBox(misMs);
	private String misMatch;
	
	/**
	 * Creates the frame on first use and returns the same instance afterwards.
	 */
	public static SearchFrame5 getSearchFrame(){
		if(_instance == null){
			_instance = new SearchFrame5();
		}
		return _instance;
	}
	
	//Constructor
	private SearchFrame5(){
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension d = toolkit.getScreenSize();
		int screenHeight = d.height;
		int screenWidth = d.width;
		// On a 1920x1080 screen, the window is 960x720 and placed at (950, 10).
		setSize(screenWidth / 2, screenHeight *2 / 3); 
		setLocation(screenWidth - (screenWidth/2+10), 10);
		setIconImage(toolkit.getImage("icon.gif"));
		setTitle("Sequence Search");
		
		textArea = new JTextArea(10,100);
		JScrollPane sPane = new JScrollPane(textArea);
		textArea.setLineWrap(true);
		textArea.setText("Paste your query sequence here:\n");
		
		rtextArea = new JTextArea(10,100);
		rtextArea.setEditable(false);
		JScrollPane rsPane = new JScrollPane(rtextArea);
		setResult("Search Results:\nID\tName\tPos\tSequence\n");
		
		bn1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				MenuFrame5.getMenuFrame().statusLabel.setText("Searching...");
				getQuery();
				searching();
			}
		});
		
		bn2.addActionListener(new ActionListener (){
			public void actionPerformed(ActionEvent e){
				MenuFrame5.getMenuFrame();
				stopSearching();
			}
		});
		
		bn3.addActionListener(new ActionListener (){
			public void actionPerformed(ActionEvent e){
				MenuFrame5.getMenuFrame().statusLabel.setText("");
				clearSearching();
			}
		});
		
		//ComboBox
		ch1.setSelectedIndex(2);
		ch1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				JComboBox cb = (JComboBox)event.getSource();
				misMatch = (String)cb.getSelectedItem();
			}
		});
		
		JPanel cp = (JPanel) getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(sPane,BorderLayout.NORTH);
		cp.add(rsPane, BorderLayout.CENTER);
		JPanel panel1 = new JPanel();
		panel1.add(label1);
		panel1.add(ch1);
		panel1.add(bn1); 	//start search
		panel1.add(bn2);
		panel1.add(bn3);
		cp.add(panel1, BorderLayout.SOUTH);
		
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				MenuFrame5.getMenuFrame().statusLabel.setText("");
				stopSearching();
				dispose();
			}
		});
	}
	
	/**
	 * Queries longer than 999 characters open a LockErr window. The query is stored and returned
	 * either way.
	 */
	public String getQuery(){
		query = textArea.getText();
		query = query.toUpperCase();
		if(query.length() > 999)
			new LockErr("Query length exceed maximum 1 kb").show();
		return query;
	}
	
	public String query(){
		return query;
	}
	
	/**
	 * Stops the previous run before replacing ct. Otherwise the old Counter5 would lose its only
	 * reference here and could no longer be stopped.
	 */
	public void searching(){
		stopSearching();
		ct = new Counter5();
		ct.start();
	}

	public void stopSearching(){
		if(ct != null) {
			ct.stop();
		}
	}
	
	/**
	 * Restores both areas to the same header texts that the constructor sets.
	 */
	public void clearSearching() {
		setResult("Search Results:\nID\tName\tPos\tSequence\n");
		textArea.setText("Paste your query sequence here:\n");
	}
	
	public void setResult(String text)
	{
		rtextArea.setText(text);
	}
	
	public String getResult()
	{
		return rtextArea.getText();
	}
	
	/**
	 * Returns the last value picked in the combo box and also prints it to standard output.
	 */
	public String getMisMatch() {
		System.out.println(misMatch);
		return misMatch;
	}
}
