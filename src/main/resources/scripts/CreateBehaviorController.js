// The behavior controller page. A request's body is "<Event>;" followed by the values typed in
// the browser since its last request ("screen.widget.property=value" pairs, URL-encoded, joined
// by "&"). It sets those values, runs the event's handler, and answers the JavaScript of the
// property changes (and of the dialogs opened or closed), with the error dialog when errors were
// logged. A radio button typed in as selected deselects the others of its group.
var registrations = "";
for (var i = 0; i < ehInits.size(); i++) {
	registrations += ehInits.get(i) + "\n";
}
bufferManager.getWriter("BEHAVIOR_CONTROLLER").write(
	"<%@ page contentType=\"text/javascript; charset=UTF-8\" import=\"java.util.*,java.net.URLDecoder,com.soltano.pages.Page," +
		"com.soltano.widgets.*,com.soltano.widgets.js.PropertyProxy,com.soltano.codegen.rapid.java.library.logging.*\" %><%\n" +
	"Map<String, Runnable> handlers = new HashMap<String, Runnable>();\n" +
	registrations +
	"String body = new String(request.getInputStream().readAllBytes(), \"UTF-8\");\n" +
	"String[] parts = body.split(\";\", 2);\n" +
	"@SuppressWarnings(\"unchecked\")\n" +
	"Map<String, Page> pages = (Map<String, Page>) session.getAttribute(\"manager\");\n" +
	"if (pages != null && parts.length == 2) {\n" +
	"\tfor (String pair : parts[1].split(\"&\")) {\n" +
	"\t\tString[] keyValue = pair.split(\"=\", 2);\n" +
	"\t\tString[] path = URLDecoder.decode(keyValue[0], \"UTF-8\").split(\"\\\\.\");\n" +
	"\t\tPage typedIn = path.length == 3 && keyValue.length == 2 ? pages.get(path[0]) : null;\n" +
	"\t\tWidget widget = typedIn == null ? null : typedIn.getWidget(path[1]);\n" +
	"\t\tif (widget != null) {\n" +
	"\t\t\tString value = URLDecoder.decode(keyValue[1], \"UTF-8\");\n" +
	"\t\t\twidget.setProperty(path[2], value);\n" +
	"\t\t\tif (path[2].equals(\"selected\") && value.equals(\"true\") && widget.getType().equals(\"radiobutton\")) {\n" +
	"\t\t\t\ttypedIn.getButtonManager().selectButton(widget.getGenericPropValue(\"group\").toString(), path[1]);\n" +
	"\t\t\t}\n" +
	"\t\t}\n" +
	"\t}\n" +
	"}\n" +
	"Set<DialogWidget> shown = pages == null ? null : new HashSet<DialogWidget>(DialogManager.getInstance().getVisibleDialogs());\n" +
	"Runnable handler = pages == null ? null : handlers.get(parts[0].trim());\n" +
	"if (handler != null) {\n" +
	"\thandler.run();\n" +
	"} else {\n" +
	"\tRapidLogger.error(\"No handler for the event \" + parts[0], null);\n" +
	"}\n" +
	"if (pages != null) {\n" +
	"\tPropertyProxy proxy = PropertyProxy.getInstance();\n" +
	"\tout.write(proxy.getJSCode());\n" +
	"\tproxy.clear();\n" +
	"\tDialogManager dialogs = DialogManager.getInstance();\n" +
	"\tif (!shown.containsAll(dialogs.getVisibleDialogs())) {\n" +
	"\t\tfor (DialogWidget dialog : dialogs.getVisibleDialogs()) {\n" +
	"\t\t\tif (!shown.contains(dialog)) {\n" +
	"\t\t\t\tout.write(dialogs.getFunctionsCode(pages.get(dialog.getID()), dialog.getID()));\n" +
	"\t\t\t}\n" +
	"\t\t}\n" +
	"\t\tout.write(dialogs.getAJAXCall(ScreenManager.getInstance().getVisibleScreenID()));\n" +
	"\t}\n" +
	"\tfor (DialogWidget dialog : shown) {\n" +
	"\t\tif (!dialogs.getVisibleDialogs().contains(dialog)) {\n" +
	"\t\t\tout.write(\"Soltano.closeDialog('\" + dialog.getID() + \"');\");\n" +
	"\t\t}\n" +
	"\t}\n" +
	"}\n" +
	"ErrorContext errors = (ErrorContext) session.getAttribute(JSPLogger.ERROR_CONTEXT_ATT);\n" +
	"if (errors != null && !errors.getRecentErrors().isEmpty()) {\n" +
	"\tout.write(JSPErrorLogDisplay.createDisplayJavaScript(errors));\n" +
	"\tsession.removeAttribute(JSPLogger.ERROR_CONTEXT_ATT);\n" +
	"}\n" +
	"%>");
