import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a text through the system print dialog, its lines top to bottom
 * over as many pages as they need.
 */
public class Print implements Printable {
	String[] lines;

	public Print(String text) {
		lines = text.split("\n");
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				new LockErr("Error printing.").show();
			}
		}
	}

	public int print(Graphics g, PageFormat pf, int page) {
		int lineHeight = g.getFontMetrics().getHeight();
		int perPage = (int)pf.getImageableHeight() / lineHeight;
		if (page * perPage >= lines.length)
			return NO_SUCH_PAGE;
		int x = (int)pf.getImageableX();
		int y = (int)pf.getImageableY();
		for (int i = page * perPage; i < lines.length && i < (page + 1) * perPage; i++) {
			y += lineHeight;
			//the column name, then its value at a tab stop
			int tab = lines[i].indexOf('\t');
			if (tab < 0)
				g.drawString(lines[i], x, y);
			else {
				g.drawString(lines[i].substring(0, tab), x, y);
				g.drawString(lines[i].substring(tab + 1), x + 150, y);
			}
		}
		return PAGE_EXISTS;
	}
}
