// Host stand-in: a browser of the workbench.
package org.eclipse.ui.browser;

import java.net.URL;

import org.eclipse.ui.PartInitException;

/**
 * Only openURL here; Eclipse's interface also has getId and close.
 */
public interface IWebBrowser {

	void openURL(URL url) throws PartInitException;
}
