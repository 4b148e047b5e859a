// Host stand-in: collects the files a generated screen refers to and copies them into the project.
package com.soltano.codegen;

import com.soltano.core.util.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceRegistry {

	private final File originDirectory;
	private final File projectDirectory;
	private final Set<String> resources = new LinkedHashSet<String>();

	public ResourceRegistry(String originDirectory, String projectDirectory) {
		this.originDirectory = new File(originDirectory);
		this.projectDirectory = new File(projectDirectory);
	}

	/**
	 * Registers a file given relative to the UIML document's folder.
	 *
	 * @return the path the generated project serves it under
	 */
	public String registerResource(String relativePath) {
		resources.add(relativePath);
		return relativePath.replace('\\', '/');
	}

	public void copyResources() throws IOException {
		for (String resource : resources) {
			File source = new File(originDirectory, resource);
			if (source.isFile()) {
				FileUtil.copyFile(source, new File(projectDirectory, resource));
			}
		}
	}
}
