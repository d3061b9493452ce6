package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The program's own dialog, price, date, table and XML helpers.
 */
public final class AppUtils {

	public static Class[] columnTypes(int count) {
		Class[] types = new Class[count];
		Arrays.fill(types, String.class);
		return types;
	}

	/**
	 * Two decimals with a dot; for example, 100 gives "100.00".
	 */
	public static String formatAmount(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	public static void parseXml(DefaultHandler handler, String text) throws IOException, SAXException {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(text)), handler);
		} catch (ParserConfigurationException ex) {
			throw new SAXException(ex);
		}
	}


	/**
	 * Returns the text of the chosen button, or null when the dialog is closed.
	 */
	public static String choiseDialog(Component frame, String msg, String title, String[] buttons) {
		int choice = JOptionPane.showOptionDialog(frame, msg, title, JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);
		return choice < 0 ? null : buttons[choice];
	}

	/**
	 * The dialog fits the panel and is at least 1/screenDivisor of the screen wide.
	 */
	public static JDialog getJDialog(JPanel panel, JFrame frame, String title, double screenDivisor, boolean modal) {
		JDialog dialog = new JDialog(frame, title, modal);
		dialog.setContentPane(panel);
		dialog.pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setSize(Math.max(dialog.getWidth(), (int) (screen.width / screenDivisor)), dialog.getHeight());
		dialog.setLocationRelativeTo(frame);
		return dialog;
	}

	/**
	 * The cash register format: digits only, no separator, zero-padded to width; for example,
	 * width 8, 2 decimals and 12.5 give "00001250".
	 */
	public static String getPrice(int width, int decimals, double value) {
		return String.format("%0" + width + "d", Math.round(value * Math.pow(10, decimals)));
	}

	public static Date getStartOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
}
