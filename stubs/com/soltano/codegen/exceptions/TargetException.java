// Host stand-in: the failure a code generation target reports.
package com.soltano.codegen.exceptions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class TargetException extends CoreException {

	public TargetException(IStatus status) {
		super(status);
	}
}
