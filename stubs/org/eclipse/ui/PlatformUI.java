// Host stand-in: the workbench. Its external browser prints the URL it is asked to open.
package org.eclipse.ui;

import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public class PlatformUI {

	public static class Workbench {
		public IWorkbenchBrowserSupport getBrowserSupport() {
			return () -> url -> System.out.println("Open in a browser: " + url);
		}
	}

	/**
	 * Builds a new workbench on every call, unlike Eclipse's single running one.
	 */
	public static Workbench getWorkbench() {
		return new Workbench();
	}
}
