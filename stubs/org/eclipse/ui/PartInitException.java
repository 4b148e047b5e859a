// Host stand-in: the workbench's failure to open a part such as a browser.
package org.eclipse.ui;

/**
 * Unlike Eclipse, where it is a CoreException, here it extends Exception directly.
 */
public class PartInitException extends Exception {

	public PartInitException(String message) {
		super(message);
	}
}
