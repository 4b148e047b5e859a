// Host stand-in: the start command, standing in for the designer's part of a generation and no
// more: it starts the plug-ins with their bundles, reads the UIML file, and asks the JSP target to
// generate the web project (and, with --preview, to preview it in Jetty).
package com.soltano.host;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.agent.WARProjectAgent;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.html.jsp.JSPActivator;
import com.soltano.codegen.html.jsp.JSPTarget;
import com.soltano.codegen.rapid.java.RapidActivator;
import com.soltano.core.util.io.FileUtil;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.jettypreview.Preview;
import com.soltano.rapid.sso.SSOActivator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.wsdl.WSDL4JActivator;

import org.apache.axis2.Axis2Activator;
import org.apache.commons.ApacheCommonsHarmoniaActivator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.osgi.framework.BundleActivator;

public class Main {

	/** Jar name beginnings of each library-wrapper bundle's lib/: what a generated project needs in WEB-INF/lib. */
	private static final String[] AXIS2_JARS = { "axis2-kernel", "axis2-adb-1", "axis2-transport-http", "axis2-transport-local",
			"axiom-", "neethi", "xmlschema-core", "woden-", "httpcore", "httpclient", "jakarta.activation", "jakarta.mail",
			"angus-" };
	private static final String[] WSDL4J_JARS = { "wsdl4j" };
	private static final String[] COMMONS_JARS = { "commons-logging", "commons-codec", "commons-io", "commons-fileupload", "reload4j" };
	/** Jar name beginnings of what the preview server program runs on. */
	private static final String[] JETTY_JARS = { "jetty-", "apache-jsp", "apache-el", "ecj-", "javax.servlet-api", "asm-",
			"javax.annotation-api" };

	/** Prints the tasks and subtasks of a generation. */
	static class PrintingMonitor extends NullProgressMonitor {
		public void beginTask(String name, int totalWork) {
			print(name);
		}

		public void subTask(String name) {
			print(name);
		}

		private void print(String name) {
			if (name != null && !name.isEmpty()) {
				System.out.println(name);
			}
		}
	}

	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: Main <uiml file> <output folder> [--preview]");
			System.exit(2);
		}
		try {
			CodegenRequest request = request(new File(args[0]), new File(args[1]));
			if (args.length > 2 && args[2].equals("--preview")) {
				layOutPreview(new File(request.getOutputPath(), "preview"));
				new JSPTarget().preview(request, new PrintingMonitor());
				System.out.println("Previewing; stop with Ctrl+C.");
				Thread.currentThread().join();
			} else {
				new JSPTarget().generateCode(request, new PrintingMonitor());
				System.out.println("Generated " + new File(args[1], request.getProjectName() + ".war"));
			}
		} catch (TargetException e) {
			System.err.println(message(e.getStatus()));
			System.exit(1);
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	/** Starts the plug-ins and reads the UIML file into a request for a web project in the output folder. */
	public static CodegenRequest request(File uiml, File output) throws Exception {
		startBundles(new File(output, "bundles"));
		UIMLDocument document;
		try {
			document = new UIMLDocument(uiml);
		} catch (Exception e) {
			throw new Exception("Unable to read the UIML file " + uiml + ": " + e.getMessage(), e);
		}
		String name = uiml.getName().replaceFirst("\\.[^.]*$", "");
		return new CodegenRequest(document, document.getScreenIds(), uiml.getAbsoluteFile().getParentFile(), name,
				output.getAbsoluteFile(), new WARProjectAgent());
	}

	/** Starts the plug-ins; the library-wrapper bundles are laid out in the folder. */
	private static void startBundles(File bundles) throws Exception {
		FileUtil.deleteRecursively(bundles);
		File resources = new File(Main.class.getResource("/scripts").toURI()).getParentFile();
		start(new JSPActivator(), resources);
		start(new RapidActivator(), resources);
		start(new SSOActivator(), resources);
		start(new Axis2Activator(), jarBundle(new File(bundles, "axis2"), AXIS2_JARS));
		start(new WSDL4JActivator(), jarBundle(new File(bundles, "wsdl4j"), WSDL4J_JARS));
		start(new ApacheCommonsHarmoniaActivator(), jarBundle(new File(bundles, "commons"), COMMONS_JARS));
	}

	private static void start(BundleActivator activator, File root) throws Exception {
		activator.start(FolderBundle.context(FolderBundle.over(root)));
	}

	/**
	 * The folder the preview server program runs in: Jetty's jars in jetty/, the program's classes
	 * under the folder itself.
	 */
	public static void layOutPreview(File folder) throws Exception {
		FileUtil.deleteRecursively(folder);
		linkJars(new File(folder, "jetty"), JETTY_JARS);
		File classes = new File(Preview.class.getResource("Preview.class").toURI()).getParentFile();
		for (File c : classes.listFiles((dir, name) -> name.startsWith("Preview"))) {
			FileUtil.copyFile(c, new File(folder, "com/soltano/jettypreview/" + c.getName()));
		}
	}

	/** The folder, its lib/ linking to the jars of this program's class path whose names begin so. */
	private static File jarBundle(File root, String[] names) throws IOException {
		linkJars(new File(root, "lib"), names);
		return root;
	}

	private static void linkJars(File lib, String[] names) throws IOException {
		lib.mkdirs();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File jar = new File(entry);
			for (String name : names) {
				if (jar.isFile() && jar.getName().startsWith(name)) {
					Files.createSymbolicLink(new File(lib, jar.getName()).toPath(), jar.getAbsoluteFile().toPath());
					break;
				}
			}
		}
	}

	/** The status's message, with its cause's. */
	private static String message(IStatus status) {
		Throwable cause = status.getException();
		while (cause != null && cause.getCause() != null) {
			cause = cause.getCause();
		}
		return status.getMessage() + (cause == null ? "" : " " + cause);
	}
}
