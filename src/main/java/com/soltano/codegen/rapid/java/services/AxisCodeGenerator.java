package com.soltano.codegen.rapid.java.services;

import org.apache.axis2.util.CommandLineOptionParser;
import org.apache.axis2.wsdl.codegen.CodeGenConfiguration;
import org.apache.axis2.wsdl.codegen.CodeGenerationEngine;
import org.apache.axis2.wsdl.codegen.CodegenConfigLoader;

/**
 * Generates the synchronous ADB client stub (its data classes unpacked beside it) of a web service into a project's sources, with
 * Axis2's code generator.
 */
public class AxisCodeGenerator {

	private static final String WEB_SERVICE_PREFIX = "http://";

	private String outputLocation;
	private String packageName;
	private String wsdlURL;

	public void setOutputLocation(String outputLocation) {
		this.outputLocation = outputLocation;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setWSDLURL(String wsdlURL) {
		this.wsdlURL = wsdlURL;
	}

	public void generateAxisCode() throws Exception {
		// All three setters must be called first. -s makes a synchronous stub only, -u unpacks the
		// data classes, -d adb picks the data binding, and -S and -R put sources and resources in
		// the output folder.
		String[] args = { "-uri", wsdlURL, "-o", outputLocation, "-p", packageName, "-s", "-u", "-d", "adb", "-S", ".", "-R", "." };
		CodeGenConfiguration configuration = new CodeGenConfiguration();
		CodegenConfigLoader.loadConfig(configuration, new CommandLineOptionParser(args).getAllOptions());
		new CodeGenerationEngine(configuration).generate();
	}

	/**
	 * The package of the stub for a target namespace, as InvokeWSDL computes it at run time: each
	 * path segment's "." separated parts reversed, "-" replaced by "_", parts starting with a
	 * digit prefixed with "_".
	 */
	public static String parseTargetNameSpaceToPackage(String namespace) {
		String stripped = namespace.toLowerCase().replace(WEB_SERVICE_PREFIX, "").replaceAll(":", ".");
		String result = "";
		for (String segment : stripped.split("/+")) {
			String reversed = null;
			for (String part : segment.split("\\.")) {
				// "-" may not stand in a Java package name.
				part = part.replaceAll("-", "_");
				// A package name part may not start with a digit.
				if (part.substring(0, 1).matches("[0-9]")) {
					part = "_" + part;
				}
				reversed = reversed == null ? part : part + "." + reversed;
			}
			// Segments keep their order; only the parts within a segment are reversed.
			result = result.equals("") ? reversed : result + "." + reversed;
		}
		return result.equals("") ? stripped : result;
	}
}
