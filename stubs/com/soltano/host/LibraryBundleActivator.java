// Host stand-in: the base of the stand-in host's library-wrapper bundle activators; it keeps the
// bundle it was started with.
package com.soltano.host;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class LibraryBundleActivator implements BundleActivator {

	private Bundle bundle;

	public void start(BundleContext context) {
		bundle = context.getBundle();
	}

	public void stop(BundleContext context) {
		bundle = null;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
