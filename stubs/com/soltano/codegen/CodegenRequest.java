// Host stand-in: what the designer hands a code generation target.
package com.soltano.codegen;

import com.soltano.codegen.agent.AbstractAgent;
import com.soltano.dom.uiml.UIMLDocument;

import java.io.File;
import java.util.List;

public class CodegenRequest {

	private final UIMLDocument document;
	private final List<String> screenList;
	private final File originPath;
	private String projectName;
	private final File outputPath;
	private final AbstractAgent projectAgent;

	public CodegenRequest(UIMLDocument document, List<String> screenList, File originPath, String projectName,
			File outputPath, AbstractAgent projectAgent) {
		this.document = document;
		this.screenList = screenList;
		this.originPath = originPath;
		this.projectName = projectName;
		this.outputPath = outputPath;
		this.projectAgent = projectAgent;
		projectAgent.setRequest(this);
	}

	public UIMLDocument getDocument() { return document; }

	public List<String> getScreenList() { return screenList; }

	public File getOriginPath() { return originPath; }

	public String getProjectName() { return projectName; }

	public void setProjectName(String projectName) { this.projectName = projectName; }

	public File getOutputPath() { return outputPath; }

	public AbstractAgent getProjectAgent() { return projectAgent; }
}
