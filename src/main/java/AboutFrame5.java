import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutFrame5 extends JFrame {
  private static AboutFrame5 _instance = null;

  /**
   * Only the first call builds the frame; later calls ignore tx and return the same instance, even
   * after it has been disposed.
   */
  public static AboutFrame5 getAboutFrame(String[] tx) {
    if(_instance == null)
      _instance = new AboutFrame5(tx);
    return _instance; 
  } 

  /**
   * Reads tx[0] and tx[1], so the array needs at least two entries.
   */
  private AboutFrame5(String[] tx) {
    //Set frame title and size
    setTitle("About PrimerBase");
    setSize(220, 200);
    //Dispose the frame when it is closed
    this.addWindowListener(
      new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    } );

    //Set the icon and place the frame at the middle of the screen
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension d = tk.getScreenSize();
    Image image = tk.getImage("icon.gif");
    setIconImage(image);
    int screenHeight = d.height;
    int screenWidth = d.width;
    // Puts the top-left corner at the screen midpoint, e.g. 1920x1080 gives (960, 540), so the
    // frame sits right of and below centre.
    setLocation(screenWidth - screenWidth / 2,screenHeight - screenHeight / 2);
    Container contentPane = getContentPane(); // the frame's content pane
    contentPane.setLayout(new BorderLayout());
    JLabel a = new JLabel();
    a.setText(tx[0]);
    contentPane.add(a, BorderLayout.NORTH);
    JLabel b = new JLabel();
    b.setText(tx[1]);
    contentPane.add(b, BorderLayout.CENTER);
  }
}
