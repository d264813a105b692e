/*
 * Opens a new small find window each time the command runs, with a text field and a Find button
 * beside it. The window's constructor stores its text field and button back into the command that
 * made it, so those fields refer to the widgets of the most recently built window. The button's
 * handler only prints a line to standard output, and closing the window disposes it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Shows a small find window; the button only prints a message
 */
public class FindCommand5 implements Command{
	JFrame frame;
	JTextField textField;
	JButton bn;
	
	public FindCommand5 (JFrame f)
	{
		frame = f;
	}
	
	
	public void execute ()
	{
		FindFrame find = new FindFrame(this);
		find.show();
	}
	
	public static class FindFrame extends JFrame {
		private final FindCommand5 command;
		
		public FindFrame(FindCommand5 fc) {
			command = fc;
			  
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension screenSize = kit.getScreenSize();
			int screenHeight = screenSize.height;
			int screenWidth = screenSize.width;
			setSize (200, 50);
			setLocation(screenWidth-(screenWidth/2+30), screenHeight-(screenHeight/2+30));
			Image img = kit.getImage("icon.gif");
			setIconImage(img);
			setTitle("Find");
			
			// Each new window overwrites these fields on the shared command.
			command.textField = new JTextField(5);
			command.bn = new JButton("Find");
			command.bn.addActionListener(
					new ActionListener(){
						public void actionPerformed(ActionEvent e){
							System.out.println("Find next");
						}
					}
			);
			JPanel rows = (JPanel) this.getContentPane();
			rows.setLayout(new BorderLayout());
			
			rows.add(command.textField, BorderLayout.CENTER);
			rows.add(command.bn, BorderLayout.EAST);
			
			 addWindowListener(
					new WindowAdapter()
					{ public void windowClosing(WindowEvent e) {
						 dispose();
					}
					});
			
		}
	}


}
