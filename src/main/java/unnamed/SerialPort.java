package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * The register's device node, written as text: the name is a path when it starts with "/", else a
 * node under /dev. Errors are logged and answered with false.
 */
public final class SerialPort {
	private final Path path;
	private OutputStream out;

	public SerialPort(String name) {
		path = Paths.get(name.startsWith("/") ? name : "/dev/" + name);
	}

	/**
	 * Never creates the file, so a missing device fails.
	 */
	public boolean open() {
		try {
			out = Files.newOutputStream(path, StandardOpenOption.WRITE, StandardOpenOption.APPEND);
			return true;
		} catch (IOException ex) {
			AppLogger.logError(this, ex);
			return false;
		}
	}

	public boolean isOpen() {
		return out != null;
	}

	/**
	 * Opens the port when it is closed; a failed write closes it.
	 */
	public boolean write(String text) {
		if (out == null && !open()) {
			return false;
		}
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.flush();
			return true;
		} catch (IOException ex) {
			AppLogger.logError(this, ex);
			close();
			return false;
		}
	}

	public void close() {
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException ex) {
			AppLogger.logError(this, ex);
		}
		out = null;
	}
}
