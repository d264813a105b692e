/*
 * Provides one lazily created help window with a read-only, line-wrapped text area in a scroll
 * pane. The text area is static and is set only in the constructor, so it is null until
 * getHelpFrame is first called.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HelpFrame5 extends JFrame  {
	
	private static HelpFrame5 _instance  = null;
		public static JTextArea ta;
		
		
		public static HelpFrame5 getHelpFrame()  {
			if (_instance == null)
				_instance = new HelpFrame5();
				
			return _instance;
		}
		
		
		private HelpFrame5() {
			
	       
	  	    
			
			  
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension screenSize = kit.getScreenSize();
			int screenHeight = screenSize.height;
			int screenWidth = screenSize.width;
			setSize (screenWidth/2 +  20, screenHeight*2/3 + 40);
			setLocation(screenWidth-(screenWidth/2+30), 10);
			Image img = kit.getImage("icon.gif");
			setIconImage(img);
			setTitle("Help");
			ta = new JTextArea(10, 10);
			ta.setEditable(false);
			JScrollPane scroll = new JScrollPane(ta);
			
	  	    getContentPane().add(scroll, BorderLayout.CENTER );
	  	  ta.setLineWrap(true);
		 	    addWindowListener(
		 	    new WindowAdapter()
		 		{ public void windowClosing(WindowEvent e) {
		 					// Disposing keeps _instance, so the next getHelpFrame returns this
		 					// same frame and its text.
		 					dispose();
		 				}
		 		    }
		         );
			
			
			
		}
	  	  
	  	      
	
	    
}
