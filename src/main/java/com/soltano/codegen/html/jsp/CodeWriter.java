package com.soltano.codegen.html.jsp;

import com.soltano.codegen.uct.AbstractSoltanoCodegenVisitor;
import com.soltano.codegen.uct.WidgetNode;
import com.soltano.core.util.scripting.BufferManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

/**
 * Stitches the named buffers the scripts fill into the generated project's files: a screen's JSP
 * and page class, the controller, the behavior controller, the event handler and process classes.
 */
public class CodeWriter implements AbstractSoltanoCodegenVisitor.ProcessWriter {

	/**
	 * Paths are relative to outputPath; Java sources go under WEB-INF/classes in their package
	 * folders.
	 */
	private static final String CLASSES = "WEB-INF/classes/";
	private static final String SCREEN_PACKAGE = "com/soltano/pages/";
	private static final String BEHAVIOR_PACKAGE = "com/soltano/behaviors/";

	private final BufferManager bufferManager;
	private final File outputPath;
	private WidgetNode currentScreen;

	public CodeWriter(BufferManager bufferManager, File outputPath) {
		this.bufferManager = bufferManager;
		this.outputPath = outputPath;
	}

	/**
	 * Must be set before writeScreenCode, which throws NullPointerException while this is null.
	 */
	public void setCurrentScreen(WidgetNode screen) {
		this.currentScreen = screen;
	}

	/**
	 * Writes the current screen's JSP, with a function for each of the screen's events, and its
	 * page class. A dialog's event functions go into its IFunctionProvider class instead, which
	 * gives them to the page that shows the dialog. The events are the screen's own, so the set
	 * is emptied for the next screen.
	 */
	public void writeScreenCode(Set<String> screenEvents) {
		String id = currentScreen.getPartID();
		if ("Dialog".equals(currentScreen.getMapsToClass())) {
			StringBuilder functions = new StringBuilder(buffer("DIALOG_FUNCTIONS"));
			for (String event : screenEvents) {
				// Each event becomes Java statements in the dialog's functions class. For event
				// "f" the first line reads code.append("window.f = function() {\n"); and the
				// event's buffer lands between Java statements, unlike in the JSP branch.
				functions.append("\t\tcode.append(\"window.").append(event).append(" = function() {\\n\");\n").append(buffer(event))
						.append("\t\tcode.append(\"};\\n\");\n");
			}
			// An id of "login" gives LoginFunctions.java in com/soltano/behaviors.
			write(CLASSES + BEHAVIOR_PACKAGE + JavaUtil.camelCase(id) + "Functions.java", functions + buffer("DIALOG_FUNCTIONS_END"));
			write(id + ".jsp", buffer("JSP_HEADER") + buffer("JSP_BODY"));
		} else {
			StringBuilder jsp = new StringBuilder(buffer("JSP_HEADER"));
			jsp.append("<script type=\"text/javascript\">\n");
			for (String event : screenEvents) {
				jsp.append("function ").append(event).append("() {\n").append(buffer(event)).append("}\n");
			}
			jsp.append("</script>\n").append(buffer("JSP_BODY"));
			write(id + ".jsp", jsp.toString());
		}
		// The set belongs to the caller and gathers the next screen's events, so it is cleared
		// once both branches have read it.
		screenEvents.clear();

		// The buffers are concatenated in source order, so PAGE_CLASS_END must close what
		// PAGE_CLASS opens.
		write(CLASSES + SCREEN_PACKAGE + JavaUtil.camelCase(id) + "Page.java", buffer("PAGE_IMPORTS") + buffer("PAGE_CLASS")
				+ buffer("WIDGETS") + buffer("ADD_CHILDREN") + buffer("WIDGET_PROPS") + buffer("TABLE_CONTENT")
				+ buffer("WIDGET_LAYOUTS") + buffer("BUTTON_MANAGER") + buffer("PAGE_CLASS_END"));
	}

	public void writeBehaviorControllerToFile() {
		write("BehaviorController.jsp", buffer("BEHAVIOR_CONTROLLER"));
	}

	public void writeControllerToFile() {
		write("Controller.jsp", buffer("CONTROLLER"));
	}

	public void writeEventHandlerClass(String className) {
		// The class name is used unchanged, both as the file name and as the buffer name.
		write(CLASSES + BEHAVIOR_PACKAGE + className + ".java", buffer(className));
	}

	public void writeProcessClass(String processName) {
		// The buffers are keyed by the raw name and the file by its camel-cased form: "order
		// process" reads "order process_PROCESS_CLASS" and writes Orderprocess.java.
		write(CLASSES + BEHAVIOR_PACKAGE + JavaUtil.camelCase(processName) + ".java",
				buffer(processName + "_PROCESS_CLASS") + buffer(processName + "_ACTIVITIES") + buffer(processName + "_PROCESS_CLASS_END"));
	}

	private String buffer(String name) {
		return bufferManager.getWriter(name).toString();
	}

	private void write(String path, String code) {
		File file = new File(outputPath, path);
		// Creates the package folders; the result is ignored, and a failure surfaces when the file
		// is written.
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// Rethrown unchecked, with the file's path in the message.
			throw new IllegalStateException("Unable to write " + file, e);
		}
	}
}
