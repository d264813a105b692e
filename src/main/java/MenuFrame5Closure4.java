import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MenuFrame5Closure4 extends WindowAdapter {
	private final MenuFrame5.FindCommand.FindFrame findFrame;

	MenuFrame5Closure4(MenuFrame5.FindCommand.FindFrame instance) {
		this.findFrame = instance;
	}

	public void windowClosing(WindowEvent e) {
		MenuFrame5.numFindFrame--;
		findFrame.dispose();
	} }
