// Host stand-in: the designer's code generation status.
package com.soltano.codegen;

import org.eclipse.core.runtime.Status;

public class CodegenStatus extends Status {

	public CodegenStatus(int severity, String message, Throwable exception) {
		super(severity, "com.soltano.codegen", message, exception);
	}
}
