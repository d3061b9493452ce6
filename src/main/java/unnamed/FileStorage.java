package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Keeps copies of documents in the storage folder of conf/settings.properties, relative to the app
 * directory, one folder per suggested name.
 */
public final class FileStorage {
	private static final FileStorage instance = new FileStorage();

	public static FileStorage getInstance() {
		return instance;
	}

	public void store(String suggestedName, String path, String fileName) throws IOException {
		Path folder = Paths.get(FileUtils.getAppDirectory()).resolve(FileUtils.loadProperties("settings.properties")
				.getProperty("storage.dir", "storage")).resolve(FileUtils.stripExtension(suggestedName));
		Files.createDirectories(folder);
		Files.copy(Paths.get(path), folder.resolve(fileName));
	}
}
