// Host stand-in: the activator of the designer's Apache Commons bundle; its bundle's lib/ holds the jars a generated project needs.
package org.apache.commons;

import com.soltano.host.LibraryBundleActivator;

public class ApacheCommonsHarmoniaActivator extends LibraryBundleActivator {

	private static ApacheCommonsHarmoniaActivator plugin;

	public ApacheCommonsHarmoniaActivator() {
		plugin = this;
	}

	public static ApacheCommonsHarmoniaActivator getDefault() {
		return plugin;
	}
}
