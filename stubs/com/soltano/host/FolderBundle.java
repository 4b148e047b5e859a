// Host stand-in: an OSGi bundle over a folder, answering the Bundle methods the plug-ins call.
package com.soltano.host;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Vector;
import java.util.stream.Stream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class FolderBundle {

	public static Bundle over(File root) {
		return (Bundle) java.lang.reflect.Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getEntry":
						File entry = new File(root, (String) args[0]);
						return entry.exists() ? entry.toURI().toURL() : null;
					case "findEntries":
						return findEntries(new File(root, (String) args[0]), (String) args[1], (Boolean) args[2]);
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "bundle over " + root;
					default:
						// Other Bundle methods, such as getSymbolicName, throw
						// UnsupportedOperationException here, unlike a framework's bundle, which
						// implements them all.
						throw new UnsupportedOperationException("Bundle." + method.getName());
					}
				});
	}

	/** A context that gives its bundle, for starting an activator. */
	public static BundleContext context(Bundle bundle) {
		return (BundleContext) java.lang.reflect.Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("getBundle") && args == null) {
						return bundle;
					}
					// Other BundleContext methods throw here, unlike a framework's context, which
					// implements them.
					throw new UnsupportedOperationException("BundleContext." + method.getName());
				});
	}

	/** @return the files below the folder whose names match the pattern, or null when there are none */
	private static Object findEntries(File folder, String pattern, boolean recurse) throws IOException {
		if (!folder.isDirectory()) {
			return null;
		}
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
		Vector<URL> found = new Vector<URL>();
		try (Stream<Path> files = Files.walk(folder.toPath(), recurse ? Integer.MAX_VALUE : 1)) {
			for (Path file : (Iterable<Path>) files.sorted()::iterator) {
				if (Files.isRegularFile(file) && matcher.matches(file.getFileName())) {
					found.add(file.toUri().toURL());
				}
			}
		}
		return found.isEmpty() ? null : found.elements();
	}
}
