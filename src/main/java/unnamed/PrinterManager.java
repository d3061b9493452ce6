package unnamed;

import java.util.Properties;

/**
 * The started cash register; getInstance is null before start.
 */
public final class PrinterManager {
	private static PrinterManager instance;
	public boolean connected;
	public AbstractEcr ecr;

	public static PrinterManager getInstance() {
		return instance;
	}

	/**
	 * Creates the driver class named by "driver", then configure, initialize(false) and connect.
	 */
	public static synchronized PrinterManager start(Properties props) {
		PrinterManager manager = new PrinterManager();
		try {
			manager.ecr = (AbstractEcr) Class.forName(props.getProperty("driver")).getDeclaredConstructor()
					.newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
		manager.ecr.configure(props);
		manager.ecr.initialize(false);
		instance = manager;
		manager.connected = manager.ecr.connect();
		return manager;
	}
}
