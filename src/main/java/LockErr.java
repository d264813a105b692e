/*
 * Shows a small error window titled Error, holding one label with the given message; closing the
 * window disposes it.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class LockErr extends JFrame {
	//small error window showing the given message
	public LockErr (String name){
		setTitle("Error");
		setSize(250, 50);
		addWindowListener(
				new WindowAdapter()
				{ public void windowClosing(WindowEvent e) {
						    		 dispose();
		    		 }
		    		    });
		
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		Image img = kit.getImage("icon.gif");
		setIconImage(img);
		
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		
		// Places the top-left corner at the screen centre: on a 1920 by 1080 screen, x is 1920 -
		// 960 = 960 and y is 540.
		setLocation( screenWidth-(screenWidth/2), screenHeight-screenHeight/2);
		
		Container cp = getContentPane();
		JLabel label = new JLabel();
		label.setText(name);
		cp.add(label);
		
	}
	

}
