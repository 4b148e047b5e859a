// Host stand-in: the workbench's browsers.
package org.eclipse.ui.browser;

import org.eclipse.ui.PartInitException;

/**
 * Only getExternalBrowser here; Eclipse's interface also has createBrowser.
 */
public interface IWorkbenchBrowserSupport {

	IWebBrowser getExternalBrowser() throws PartInitException;
}
