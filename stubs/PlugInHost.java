/*
 * Stand-in for the host program that loads PrimerBase as a plug-in:
 * it loads the plug-in class named by its argument and executes it.
 * Usage: java -cp target/primerbase.jar PlugInHost PlugInPrimerB
 */
public class PlugInHost {
	public static void main(String[] args) throws Exception {
		PlugInI plugIn = (PlugInI)Class.forName(args[0]).newInstance();
		plugIn.execute();
	}
}
