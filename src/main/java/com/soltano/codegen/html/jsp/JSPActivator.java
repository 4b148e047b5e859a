package com.soltano.codegen.html.jsp;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the JSP plug-in. Its bundle holds the scripts, templates and static code. Other
 * plug-ins contribute scripts, implementation files and JavaScript generators through the host,
 * by key to lists of URLs.
 */
public class JSPActivator implements BundleActivator {

	/**
	 * Set by start and cleared by stop. getDefault returns null while the bundle is not started.
	 */
	private static JSPActivator plugin;
	private Bundle bundle;
	/**
	 * The getters return these maps themselves, not copies, so contributors add their URLs through
	 * them.
	 */
	private final Map<String, List<URL>> contributedScripts = new HashMap<String, List<URL>>();
	private final Map<String, List<URL>> contributedImplFiles = new HashMap<String, List<URL>>();
	private final Map<String, List<URL>> contributedJSGeneratorFiles = new HashMap<String, List<URL>>();

	public void start(BundleContext context) {
		bundle = context.getBundle();
		plugin = this;
	}

	public void stop(BundleContext context) {
		plugin = null;
	}

	public static JSPActivator getDefault() {
		return plugin;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public Map<String, List<URL>> getContributedScriptURLS() {
		return contributedScripts;
	}

	public Map<String, List<URL>> getContributedImplFileURLS() {
		return contributedImplFiles;
	}

	public Map<String, List<URL>> getContributedJSGeneratorFileURLS() {
		return contributedJSGeneratorFiles;
	}
}
