// Host stand-in: the designer's base of the code generation targets that run Rhino scripts.
package com.soltano.codegen;

import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.scripting.ScriptLibrary;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class RhinoAbstractTarget {

	protected abstract ScriptLibrary getScriptLibrary() throws IOException;

	public abstract String getVocabularyBase();

	public abstract boolean supportsPreview();

	protected abstract void generateCodeInternal(CodegenRequest req, IProgressMonitor monitor) throws TargetException;

	protected abstract void previewInternal(CodegenRequest req, IProgressMonitor monitor) throws TargetException;

	public void generateCode(CodegenRequest req, IProgressMonitor monitor) throws TargetException {
		generateCodeInternal(req, monitor);
	}

	public void preview(CodegenRequest req, IProgressMonitor monitor) throws TargetException {
		previewInternal(req, monitor);
	}
}
