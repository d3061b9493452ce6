package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import ro.ixsanix.docgen.DocGenDataSource;

/**
 * Fills an ODT template: in its content.xml, ${Source.field} reads a data source, ${key} a value
 * or a register key, and each ${prefix_reg_no} first asks the listener for a register number.
 */
public final class DocumentGenerator {
	private static final DocumentGenerator instance = new DocumentGenerator();
	private static final Pattern REGISTER = Pattern.compile("\\$\\{(\\w+)_reg_no\\}");
	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)(?:\\.(\\w+))?\\}");

	public static DocumentGenerator getInstance() {
		return instance;
	}

	/**
	 * Writes the filled document into outputDir (the temporary folder when null), named after
	 * outputName or, when empty, after the template, and returns its path.
	 */
	public String generate(String templatePath, String templateFile, DocumentOptions options, int copies,
			DocumentParams params, Hashtable<String, Object> data, Map<String, String> values, boolean preview,
			String outputName, File outputDir, RegistryListener listener) throws IOException {
		String name = outputName.isEmpty() ? FileUtils.stripExtension(templateFile) : outputName;
		File out = File.createTempFile(name + "-", ".odt", outputDir);
		try (ZipFile template = new ZipFile(templatePath);
				ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
			for (Enumeration<? extends ZipEntry> en = template.entries(); en.hasMoreElements();) {
				ZipEntry entry = en.nextElement();
				byte[] bytes = template.getInputStream(entry).readAllBytes();
				if (entry.getName().equals("content.xml"))
					bytes = fill(new String(bytes, StandardCharsets.UTF_8), data, values, listener).getBytes(StandardCharsets.UTF_8);
				// the stored mimetype entry keeps its size and checksum
				zip.putNextEntry(entry.getMethod() == ZipEntry.STORED ? new ZipEntry(entry) : new ZipEntry(entry.getName()));
				zip.write(bytes);
				zip.closeEntry();
			}
		}
		return out.getPath();
	}

	private static String fill(String xml, Hashtable<String, Object> data, Map<String, String> values, RegistryListener listener) {
		Map<String, Object> keys = new HashMap<>(values);
		Matcher reg = REGISTER.matcher(xml);
		while (reg.find()) {
			if (!keys.containsKey(reg.group(1) + "_reg_no"))
				listener.onNumberRequested(reg.group(1), keys);
		}
		StringBuilder sb = new StringBuilder();
		Matcher m = PLACEHOLDER.matcher(xml);
		while (m.find()) {
			Object value = m.group(2) == null ? keys.get(m.group(1)) : ((DocGenDataSource) data.get(m.group(1))).get(m.group(2));
			m.appendReplacement(sb, Matcher.quoteReplacement(escape(value == null ? "" : value.toString())));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
