package unnamed;

import java.io.IOException;

/**
 * Prints through the system's lp command to the printer that conf/settings.properties names for a
 * key.
 */
public final class PrinterService {
	private static final PrinterService instance = new PrinterService();

	public static PrinterService getInstance() {
		return instance;
	}

	/**
	 * False when no printer is set for the key or lp fails.
	 */
	public boolean printDocument(String file, String settingKey) {
		String printer = FileUtils.loadProperties("settings.properties").getProperty(settingKey, "");
		if (printer.isEmpty()) {
			AppLogger.logWarning(this, "No printer set for " + settingKey);
			return false;
		}
		try {
			return new ProcessBuilder("lp", "-d", printer, file).inheritIO().start().waitFor() == 0;
		} catch (IOException | InterruptedException ex) {
			AppLogger.logError(this, ex);
			return false;
		}
	}
}
