/*
 * Starts the program: it applies the system look and feel, opens the single MenuFrame5 on the data
 * file chosen by get_last, and centres it on screen. get_last makes sure a local pbdemo.dat exists
 * by copying the bundled demo file, then reads the first line of lib/primerb/last.txt as the file
 * to open. Any failure is printed and the demo file is used instead.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;

import javax.swing.UIManager;

public class Primer5
{
	static boolean packFrame = false;
	
	public static void main(String[] args)
	{
		try
		{
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e)
		{ 
			e.printStackTrace();
		}
		
		MenuFrame5 menuFrame = MenuFrame5.getMenuFrame(get_last());
		// packFrame is false, so the frame keeps its own size and is only validated.
		if (packFrame)
		{
			menuFrame.pack();
		}
		else
		{
			menuFrame.validate();
		}
		
		//Center the window
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		// The clamped size only feeds the location and does not resize the frame. On a 1920x1080
		// screen with an 800x600 frame, the location is (560, 260), since 20 is added to the y
		// value.
		Dimension frameSize= menuFrame.getSize();
		if (frameSize.height > screenSize.height) 
		{
			frameSize.height=screenSize.height; 
		}
		if (frameSize.width > screenSize.width) 
		{ 
			frameSize.width=screenSize.width;
		}
		menuFrame.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-
				frameSize.height)/2 + 20);
		menuFrame.setVisible(true);
	}
	
	public static String get_last()
	{
		// This is the default result. If the copy throws, last.txt is never read and this value is
		// returned.
		String mostFile = "pbdemo.dat";
		File demof = new File(mostFile);
		
		try{
			//Copy the bundled demo file into place if it is missing
			if(!demof.exists())
			{
				demof = new File("lib/primerb/npbdemo.dat");
				File newF = new File("pbdemo.dat");
				copyFile(demof, newF);
			}
			FileReader rd = new FileReader("lib/primerb/last.txt");
			LineNumberReader cur_demo_l = new LineNumberReader(rd);
			// Only the first line is used. An empty file gives null, which the check below turns
			// into pbdemo.dat.
			mostFile = cur_demo_l.readLine();
			rd.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		//Fall back to the demo file if the last used file does not exist.
		if(mostFile == null || !new File(mostFile).exists())
			mostFile = "pbdemo.dat";
		return mostFile;
	}
	
	public static void copyFile(File source, File dest) throws Exception
	{
		InputStream in = new FileInputStream(source);
		OutputStream out = new FileOutputStream(dest);

		// Copies in chunks of up to 1024 bytes and writes only the len bytes read each time.
		byte[] buf = new byte[1024];
		int len = 0;
		while ((len = in.read(buf)) != -1){
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
}
