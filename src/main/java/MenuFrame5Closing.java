/*
 * Closes the main window only when MenuFrame5.saved is true; otherwise it leaves the window open
 * and shows a save prompt.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MenuFrame5Closing extends WindowAdapter {
	private final MenuFrame5 frame;

MenuFrame5Closing(MenuFrame5 instance) {
	this.frame = instance;
}
    public void windowClosing(WindowEvent e) {
    	
    	if (MenuFrame5.saved)
    	frame.dispose();
    	
    	else
    	{
    		SaveErr5 save = new SaveErr5("Do you want to save the changes?");
    		save.show();
    	}
    }
}
