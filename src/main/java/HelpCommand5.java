/*
 * Shows the shared help window and fills its text area with lib/primerb/readme.txt, read line by
 * line with each line ending in a newline.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;

public class HelpCommand5 implements Command
{
	JFrame frame;
	
	public HelpCommand5 (JFrame f)
	{
		frame = f;
	}
	
	public void execute ()
	{		
		// Called first because it creates the window and its static text area, which setText later
		// fills.
		HelpFrame5.getHelpFrame().show();
				
		StringBuffer s = new StringBuffer("");
	
		File file = new File(new File("lib", "primerb"), "readme.txt");
		
		try{
		    FileReader r = new FileReader(file);
		    BufferedReader br = new BufferedReader(r);
		    
		    String line;
		    while( (line = br.readLine())!=null){
		    	s.append(line);
		    	s.append('\n');
		    }
		    br.close();
		    r.close();
		    HelpFrame5.ta.setText(s.toString());
		}catch(IOException f){
			System.out.print("Error - could not read Help File");
		}
	}
}
