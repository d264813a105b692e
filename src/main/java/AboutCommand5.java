/*
 * Shows the program's two-line about text through the single shared about frame, packed to fit its
 * labels.
 */
import javax.swing.JFrame;

public class AboutCommand5 implements Command {
  JFrame frame;

  public AboutCommand5(JFrame frame) {
    this.frame = frame;
  }

  public void execute() {
    String[] ls = new String[2] ;
    ls[0] = "               PrimerBase (R) v2.2" ;
    ls[1] = "  Copyright (c) 2002-2005 primertools.example" ;
    AboutFrame5 aFrame = AboutFrame5.getAboutFrame(ls) ;
    aFrame.pack();
    aFrame.show();
  }
}
