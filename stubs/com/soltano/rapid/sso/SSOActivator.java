// Host stand-in: the activator of the designer's single sign-on bundle (sign-in itself is not served here); its bundle has no deployable files.
package com.soltano.rapid.sso;

import com.soltano.host.LibraryBundleActivator;

public class SSOActivator extends LibraryBundleActivator {

	private static SSOActivator plugin;

	public SSOActivator() {
		plugin = this;
	}

	public static SSOActivator getDefault() {
		return plugin;
	}
}
