package com.soltano.codegen.rapid.java;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the runtime bundle, whose src/ folder holds the runtime library's sources that
 * every generated project is given.
 */
public class RapidActivator implements BundleActivator {

	/**
	 * Set by start and cleared by stop. getDefault returns null while the bundle is not started.
	 */
	private static RapidActivator plugin;
	private Bundle bundle;

	public void start(BundleContext context) {
		bundle = context.getBundle();
		plugin = this;
	}

	public void stop(BundleContext context) {
		plugin = null;
	}

	public static RapidActivator getDefault() {
		return plugin;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
