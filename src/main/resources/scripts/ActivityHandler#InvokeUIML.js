// An InvokeUIML activity: gets the widget property at its path, or sets it to its value or to the
// result of its input activity. An input that got a widget property gives the value at that
// widget's path (the prefix attribute names another path); an input "activity.dot.path" gives
// the value at that path of the activity's result.
function variable(name) {
	return "a_" + String(name).replace(/[^A-Za-z0-9_]/g, "_");
}
var path = String(activity.getAttribute("path"));
var input = activity.getAttribute("input");
var inputPath = input == null ? null : session.get("InvokeUIML get:" + processName + ":" + input);
if (inputPath != null && activity.getAttribute("prefix") == null) {
	// the get's result holds the value at the widget's whole path, whatever the set's property
	inputPath = String(inputPath);
	input = input + "." + (inputPath.split(".").length == 2 ? currentScreen + "." : "") + inputPath;
}
var result = "\t\tRapidType " + variable(activity.getActivityName()) + " = ";
var code;
if (activity.getAttribute("value") != null) {
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\", new TextType(\"" +
		stringValueConverter.convertValue(activity.getAttribute("value")) + "\")).execute();\n";
} else if (String(input).indexOf(".") > 0) {
	input = String(input);
	var source = variable(input.substring(0, input.indexOf(".")));
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\", " + source + " instanceof Item ? ItemsDotPath.getPropertyValueByPath((Item) " +
		source + ", \"" + input.substring(input.indexOf(".") + 1) + "\") : null).execute();\n";
} else if (input != null) {
	var set = variable(activity.getActivityName()) + "_set";
	code = "\t\tInvokeUIML_JSP " + set + " = new InvokeUIML_JSP(screenID, \"" + path + "\", " +
		variable(input) + ");\n";
	var prefix = activity.getAttribute("prefix");
	if (prefix != null) {
		code += "\t\t" + set + ".setNamePrefix(\"" + prefix + "\");\n";
	}
	code += result + set + ".execute();\n";
} else {
	code = result + "new InvokeUIML_JSP(screenID, \"" + path + "\").execute();\n";
	session.put("InvokeUIML get:" + processName + ":" + activity.getActivityName(), path);
}
bufferManager.getWriter(processName + "_ACTIVITIES").write(code);
