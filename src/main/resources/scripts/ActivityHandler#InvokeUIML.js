// An InvokeUIML activity: gets the widget property at its path, or sets it to its value or to the
// result of its input activity. An input that got a widget property gives the value at that
// widget's path (the prefix attribute names another path); an input "activity.dot.path" gives
// the value at that path of the activity's result.
function variable(name) {
	return "a_" + String(name).replace(/[^A-Za-z0-9_]/g, "_");
}
var path = String(activity.getAttribute("path"));
var result = "\t\tRapidType " + variable(activity.getActivityName()) + " = ";
var code;
if (activity.getAttribute("value") != null) {
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\", new TextType(\"" +
		stringValueConverter.convertValue(activity.getAttribute("value")) + "\")).execute();\n";
} else if (String(activity.getAttribute("input")).indexOf(".") > 0) {
	var input = String(activity.getAttribute("input"));
	var source = variable(input.substring(0, input.indexOf(".")));
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\", " + source + " instanceof Item ? ItemsDotPath.getPropertyValueByPath((Item) " +
		source + ", \"" + input.substring(input.indexOf(".") + 1) + "\") : null).execute();\n";
} else if (activity.getAttribute("input") != null) {
	var set = variable(activity.getActivityName()) + "_set";
	code = "\t\tInvokeUIML_JSP " + set + " = new InvokeUIML_JSP(screenID, \"" + path + "\", " +
		variable(activity.getAttribute("input")) + ");\n";
	var prefix = activity.getAttribute("prefix");
	var inputPath = session.get("InvokeUIML get:" + processName + ":" + activity.getAttribute("input"));
	if (prefix == null && inputPath != null) {
		inputPath = String(inputPath).split(".");
		prefix = (inputPath.length == 2 ? currentScreen + "." : inputPath[0] + ".") + inputPath[inputPath.length - 2];
	}
	if (prefix != null) {
		code += "\t\t" + set + ".setNamePrefix(\"" + prefix + "\");\n";
	}
	code += result + set + ".execute();\n";
} else {
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\").execute();\n";
	session.put("InvokeUIML get:" + processName + ":" + activity.getActivityName(), path);
}
bufferManager.getWriter(processName + "_ACTIVITIES").write(code);
