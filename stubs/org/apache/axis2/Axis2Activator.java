// Host stand-in: the activator of the designer's Axis2 bundle; its bundle's lib/ holds the jars a generated project needs.
package org.apache.axis2;

import com.soltano.host.LibraryBundleActivator;

public class Axis2Activator extends LibraryBundleActivator {

	private static Axis2Activator plugin;

	public Axis2Activator() {
		plugin = this;
	}

	public static Axis2Activator getDefault() {
		return plugin;
	}
}
