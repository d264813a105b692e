/*
 * Closing the find window lowers the main frame's count of open find windows by one, then disposes
 * the window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindFrameClosing extends WindowAdapter {
	private final MenuFrame5.FindCommand.FindFrame findFrame;

	FindFrameClosing(MenuFrame5.FindCommand.FindFrame instance) {
		this.findFrame = instance;
	}

	public void windowClosing(WindowEvent e) {
		MenuFrame5.numFindFrame--;
		findFrame.dispose();
	} }
