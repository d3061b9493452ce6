/*
 * Writes level-tagged messages to standard error, naming the source by its simple class name.
 */
package unnamed;

public final class AppLogger {

	public static void log(Object source, String msg) {
		print("DEBUG", source, msg);
	}

	public static void logInfo(Object source, String msg) {
		print("INFO", source, msg);
	}

	public static void logWarning(Object source, String msg) {
		print("WARN", source, msg);
	}

	public static void logError(Object source, Throwable ex) {
		print("ERROR", source, String.valueOf(ex));
		ex.printStackTrace();
	}

	private static void print(String level, Object source, String msg) {
		// A Class source names itself, so static code can pass its class; a null source throws
		// NullPointerException.
		Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
		System.err.println(level + " " + type.getSimpleName() + ": " + msg);
	}
}
