/*
 * Gets the single SearchFrame5 on execute and shows it.
 */
import javax.swing.JFrame;

public class SeqSearchCommand5 implements Command{
	JFrame frame;
	
	public SeqSearchCommand5(JFrame f1){
		frame = f1;
	}
	
	public void execute(){
		SearchFrame5 fp = SearchFrame5.getSearchFrame();
		if(fp == null)
			System.out.println("Oopus");
		fp.show();
		
	}
}
