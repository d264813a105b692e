/**
 * Something that holds a Command, such as a menu item.
 */
public interface CommandHolder {
	public Command getCommand();
}
