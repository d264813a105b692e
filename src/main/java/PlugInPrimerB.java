/**
 * Launches the application by calling Primer5.main with one title argument.
 */
public class PlugInPrimerB implements PlugInI {
 public void execute() 
 {
  String[] appargs = {"Primer Base 2.0"};
  Primer5.main (appargs);
 }
}
