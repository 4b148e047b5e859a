// Host stand-in: the designer's file helpers.
package com.soltano.core.util.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.stream.Stream;

import org.osgi.framework.Bundle;

public class FileUtil {

	/** @return the part after the last separator, with or without its extension */
	public static String extractFileName(String path, String separator, boolean withExtension) {
		String name = path.substring(path.lastIndexOf(separator) + 1);
		return withExtension || name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
	}

	public static String ensureFinalSlash(String path, String slash) {
		return path.endsWith(slash) ? path : path + slash;
	}

	public static String ensureFinalSlash(String path) {
		return ensureFinalSlash(path, "/");
	}

	public static void copyFile(File source, File target) throws IOException {
		target.getParentFile().mkdirs();
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Copies every file below the bundle's folder into the target folder, keeping their relative paths. */
	public static void copyBundleResourceFolder(Bundle bundle, String folder, File target) throws IOException, URISyntaxException {
		URL base = bundle.getEntry(folder);
		Enumeration<URL> entries = bundle.findEntries(folder, "*", true);
		if (base == null || entries == null) {
			return;
		}
		while (entries.hasMoreElements()) {
			URL entry = entries.nextElement();
			File copy = new File(target, base.toURI().relativize(entry.toURI()).getPath());
			copy.getParentFile().mkdirs();
			try (InputStream in = entry.openStream()) {
				Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	public static void deleteRecursively(File folder) throws IOException {
		if (folder.exists()) {
			try (Stream<Path> files = Files.walk(folder.toPath())) {
				for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
					Files.delete(p);
				}
			}
		}
	}
}
