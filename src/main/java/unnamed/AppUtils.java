package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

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
}
