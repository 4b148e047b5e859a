// Host stand-in: the activator of the designer's WSDL4J bundle; its bundle's lib/ holds the jars a generated project needs.
package javax.wsdl;

import com.soltano.host.LibraryBundleActivator;

public class WSDL4JActivator extends LibraryBundleActivator {

	private static WSDL4JActivator plugin;

	public WSDL4JActivator() {
		plugin = this;
	}

	public static WSDL4JActivator getDefault() {
		return plugin;
	}
}
