import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuFrame5Closure3 implements ActionListener {
	private final MenuFrame5.FindCommand.FindFrame findFrame;

	MenuFrame5Closure3(MenuFrame5.FindCommand.FindFrame instance) {
		this.findFrame = instance;
	}

	public void actionPerformed(ActionEvent e) {
		String s = findFrame.findCommand.textField.getText().toString();
		if ( findFrame.findCommand.menuFrame. findNext(s) ) {
			findFrame.findCommand.menuFrame.resetTable();
		}
		else if ( findFrame.findCommand.menuFrame.findNext0(s) ) {
			findFrame.findCommand.menuFrame.resetTable();
		}
		else {
			LockErr lock = new LockErr("End of database reached, no match found.");
			lock.show();
		}	 } }
