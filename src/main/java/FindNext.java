/*
 * Searches for the text typed in the find window, first with findNext and then, if that fails,
 * with findNext0, and redraws the table on a match.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNext implements ActionListener {
	private final MenuFrame5.FindCommand.FindFrame findFrame;

	FindNext(MenuFrame5.FindCommand.FindFrame instance) {
		this.findFrame = instance;
	}

	public void actionPerformed(ActionEvent e) {
		String s = findFrame.findCommand.textField.getText();
		// Saved so it can be restored when neither search matches.
		Record5 shown = findFrame.findCommand.menuFrame.d.cRecord;
		if ( findFrame.findCommand.menuFrame. findNext(s) ) {
			findFrame.findCommand.menuFrame.resetTable();
		}
		else if ( findFrame.findCommand.menuFrame.findNext0(s) ) {
			findFrame.findCommand.menuFrame.resetTable();
		}
		else {
			//no match: stay on the shown record, which the searches moved past
			findFrame.findCommand.menuFrame.d.cRecord = shown;
			LockErr lock = new LockErr("End of database reached, no match found.");
			lock.show();
		}	 } }
