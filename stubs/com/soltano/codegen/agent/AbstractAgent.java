// Host stand-in: the designer's project agent, which prepares and finishes a generated project.
package com.soltano.codegen.agent;

import com.soltano.codegen.CodegenRequest;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractAgent {

	protected CodegenRequest request;

	public void setRequest(CodegenRequest request) {
		this.request = request;
	}

	/** The folder of the generated project: the output folder's subfolder named after the project. */
	public File getProjectPath() {
		return new File(request.getOutputPath(), request.getProjectName());
	}

	public abstract void preCodeGen(IProgressMonitor monitor) throws CoreException;

	public abstract void postCodeGen() throws CoreException;
}
