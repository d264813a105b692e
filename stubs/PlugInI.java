/*
 * Stand-in for the plug-in interface of the host program that loads
 * PrimerBase as a plug-in; the host itself is not part of this project.
 */
public interface PlugInI {
	public void execute();
}
