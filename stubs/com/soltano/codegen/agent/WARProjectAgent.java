// Host stand-in: the project agent of the stand-in host. It compiles the generated project's Java
// sources and packs the project into a WAR beside it.
package com.soltano.codegen.agent;

import com.soltano.codegen.CodegenStatus;
import com.soltano.core.util.io.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpSession;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class WARProjectAgent extends AbstractAgent {

	public void preCodeGen(IProgressMonitor monitor) throws CoreException {
		File project = getProjectPath();
		try {
			FileUtil.deleteRecursively(project);
		} catch (IOException e) {
			throw failure("Unable to clear " + project, e);
		}
		project.mkdirs();
		monitor.done();
	}

	public void postCodeGen() throws CoreException {
		File project = getProjectPath();
		File classes = new File(project, "WEB-INF/classes");
		try {
			compile(classes, new File(project, "WEB-INF/lib"));
			packWar(project.toPath(), new File(request.getOutputPath(), request.getProjectName() + ".war"));
		} catch (IOException e) {
			throw failure("Unable to package " + project, e);
		}
	}

	private void compile(File classes, File lib) throws IOException, CoreException {
		List<String> sources = new ArrayList<String>();
		try (Stream<Path> files = Files.walk(classes.toPath())) {
			files.filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toString()));
		}
		if (sources.isEmpty()) {
			return;
		}
		StringBuilder classPath = new StringBuilder(classes.getPath()).append(File.pathSeparator)
				.append(new File(HttpSession.class.getProtectionDomain().getCodeSource().getLocation().getPath()));
		for (File jar : lib.listFiles() == null ? new File[0] : lib.listFiles()) {
			classPath.append(File.pathSeparator).append(jar.getPath());
		}
		List<String> args = new ArrayList<String>(List.of("-nowarn", "-encoding", "UTF-8", "-proc:none",
				"-cp", classPath.toString(), "-d", classes.getPath()));
		args.addAll(sources);
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler.run(null, null, null, args.toArray(new String[0])) != 0) {
			throw failure("The generated Java sources do not compile; the compiler's messages are above.", null);
		}
	}

	private void packWar(Path project, File war) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war));
				Stream<Path> files = Files.walk(project)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				zip.putNextEntry(new ZipEntry(project.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
	}

	private static CoreException failure(String message, Throwable cause) {
		return new CoreException(new CodegenStatus(IStatus.ERROR, message, cause));
	}
}
