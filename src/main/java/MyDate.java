import java.text.DateFormat;
import java.util.Date;

/**
 * Holds the start of the local date and time, formatted in the default
 * medium date and time style. The time depends on the system clock.
 */
public class MyDate {
	
	//the first 12 characters of the formatted current date and time
	String cDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, 
			DateFormat.MEDIUM).format(new Date()).substring(0,12);
}
