// The controller page, the project's welcome file: on a session's first request it creates the
// screens' pages, gives the dialogs' functions to the dialog manager, makes the start screen
// visible, and sends the browser to the visible screen.
var dialogFunctions = "";
for (var i = 0; i < dialogs.size(); i++) {
	dialogFunctions += "\tDialogManager.getInstance().addDialogFunctions(\"" + dialogs.get(i) + "\", new com.soltano.behaviors." +
		Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(dialogs.get(i)) + "Functions());\n";
}
bufferManager.getWriter("CONTROLLER").write(
	"<%@ page import=\"java.util.*,com.soltano.pages.Page,com.soltano.widgets.Adjuster,com.soltano.widgets.DialogManager,com.soltano.widgets.ScreenManager," +
		"com.soltano.widgets.js.JSGeneratorManager\" %><%\n" +
	"if (session.getAttribute(\"manager\") == null) {\n" +
	"\tString userAgent = request.getHeader(\"User-Agent\");\n" +
	"\tAdjuster.initializeAdjuster(userAgent == null ? \"\" : userAgent);\n" +
	"\tMap<String, Page> pages = new HashMap<String, Page>();\n" +
	screens +
	"\tsession.setAttribute(\"manager\", pages);\n" +
	dialogFunctions +
	"\tJSGeneratorManager jsGenManager = JSGeneratorManager.getInstance();\n" +
	jsGenerators +
	"\tpages.get(\"" + initialScreenID + "\").getWidget(\"" + initialScreenID + "\").setProperty(\"visible\", \"true\");\n" +
	"}\n" +
	"response.sendRedirect(ScreenManager.getInstance().getVisibleScreenID() + \".jsp\");\n" +
	"%>");
