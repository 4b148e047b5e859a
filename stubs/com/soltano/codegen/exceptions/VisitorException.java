// Host stand-in: the failure of a concept tree visitor.
package com.soltano.codegen.exceptions;

import org.eclipse.core.runtime.IStatus;

public class VisitorException extends TargetException {

	public VisitorException(IStatus status) {
		super(status);
	}
}
