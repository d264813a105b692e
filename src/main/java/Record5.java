/**
 * Holds an array of fields and the length it had at construction. toString joins the fields with
 * tabs and ends with a newline, replacing empty fields in the array itself with a single space.
 */
public class Record5 {
	private String[] rd;
	private int rdl;
	
	public Record5() {
		
	}
	public Record5(String[] inRd){
		rd = inRd;
		rdl = rd.length;
	}
	
	public String[] getRecord(){
		return rd;
	}
	
	public int getRecordL() {
		return rdl;
	}
	
	public String toString(){
		String output = "";
		for(int i = 0; i < rd.length; i++) {
			if(rd[i].equals(""))
				rd[i] = " ";
			if(i < rd.length - 1){
				output = output + rd[i] + "\t";
			}
			else {
				output = output + rd[i] + "\n";
			}
			
		}
		return output;
	}
}
