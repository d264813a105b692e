/**
 * A menu command: what a menu item does when it is chosen.
 */
public interface Command {
	public void execute();
}
