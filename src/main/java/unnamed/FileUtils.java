/*
 * Small file helpers; configuration is looked up in the conf folder under the app directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public final class FileUtils {

	/**
	 * The system property app.dir, else the working directory. It holds conf/.
	 */
	public static String getAppDirectory() {
		return System.getProperty("app.dir", System.getProperty("user.dir"));
	}

	public static Properties loadProperties(String name) {
		Properties props = new Properties();
		// A missing or unreadable file is logged and gives empty Properties, so callers fall back
		// to their defaults.
		try (InputStream in = new FileInputStream(new File(new File(getAppDirectory(), "conf"), name))) {
			props.load(in);
		} catch (IOException ex) {
			AppLogger.logError(FileUtils.class, ex);
		}
		return props;
	}

	public static String getFileName(String path) {
		return new File(path).getName();
	}

	public static String stripExtension(String name) {
		// Only the last dot counts, so "a.b.odt" gives "a.b"; a name without a dot comes back
		// whole.
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static void writeFile(String path, String text) throws IOException {
		// Files.write creates the file or replaces its old content.
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}
}
