// An InvokeWSDL activity: calls the operation of the web service whose WSDL is at url through the
// Axis2 stub generated for it. Its argument is an item built from inputs ("dot.path=activity",
// comma-separated: the activity's value at that path of the item); params names the invocation
// parameters, alias the property that holds the result.
function variable(name) {
	return "a_" + String(name).replace(/[^A-Za-z0-9_]/g, "_");
}
function literal(value) {
	return value == null ? "(String) null" : "\"" + stringValueConverter.convertValue(value) + "\"";
}
var name = variable(activity.getActivityName());
var url = activity.getAttribute("url");
wsdlURLs.add(url);
var code = "\t\tItem " + name + "_args = new Item();\n";
var inputs = activity.getAttribute("inputs") == null ? [] : String(activity.getAttribute("inputs")).split(",");
for (var i = 0; i < inputs.length; i++) {
	var input = inputs[i].split("=");
	var value = variable(input[1].trim());
	code += "\t\tItemsDotPath.setPropertyValueByPath(" + literal(input[0].trim()) + ", " + name + "_args, " + value +
		" instanceof Item ? ((Item) " + value + ").getDefaultOrFirstAvailableValue() : " + value + ");\n";
}
code += "\t\tInvokeWSDL " + name + "_call = new InvokeWSDL(" + literal(url) + ", " + literal(activity.getAttribute("namespace")) +
	", " + literal(activity.getAttribute("service")) + ", " + literal(activity.getAttribute("operation")) + ", " +
	literal(activity.getAttribute("alias")) + ", " + name + "_args);\n";
var params = activity.getAttribute("params") == null ? [] : String(activity.getAttribute("params")).split(",");
for (var i = 0; i < params.length; i++) {
	code += "\t\t" + name + "_call.addInvocationParamName(" + literal(params[i].trim()) + ");\n";
}
code += "\t\tRapidType " + name + " = " + name + "_call.execute();\n";
bufferManager.getWriter(processName + "_ACTIVITIES").write(code);
