/*
 * Shows a small Yes/No window with the given message and acts on the shared MenuFrame5. Yes runs
 * the menu frame's SaveCommand, closes this window, and closes the menu frame only if
 * MenuFrame5.saved is true after the save. No closes both windows without saving. Closing this
 * window by its title bar disposes only the window itself and leaves the menu frame open.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveErr5 extends JFrame
{
	public SaveErr5(String msg)
	{
		setTitle("Error");
		setSize(250, 80);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing (WindowEvent e)
			{
				dispose();
			}
		});
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension d = toolkit.getScreenSize();
		setIconImage(toolkit.getImage("icon.gif"));
		int screenHeight = d.height;
		int screenWidth = d.width;
		// Puts the top-left corner at the screen's middle: on a 1920-wide screen, x = 1920 - 960 =
		// 960.
		setLocation(screenWidth - screenWidth/2, 
				screenHeight - screenHeight/2);
		
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		JLabel label = new JLabel();
		label.setText(msg);
		contentPane.add(label, BorderLayout.NORTH);
		
		
		JButton bn1 = new JButton("Yes");
		JButton bn2 = new JButton("No");
		JPanel buPanel = new JPanel();
		buPanel.add(bn1);
		bn1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				MenuFrame5.getMenuFrame().new SaveCommand().execute();
				dispose();
				//dispose MenuFrame once the changes are saved
				if (MenuFrame5.saved)
					MenuFrame5.getMenuFrame().dispose();
			}
		});
		buPanel.add(bn2);
		bn2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dispose();
				//dispose MenuFrame
				MenuFrame5.getMenuFrame().dispose();
			}
		});
		contentPane.add(buPanel, BorderLayout.SOUTH);
	}
	
}
