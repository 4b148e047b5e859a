// A widget: its object in the page class and its markup from its type's template, with the
// markup of its children inside. A part the vocabulary does not know gets neither.
var type = widget.getMapsToClass();
var code = null;
if (type != null) {
	var id = String(widget.getPartID());
	bufferManager.getWriter("WIDGETS").write(
		"\t\twidgets.put(\"" + id + "\", new Widget(\"" + id + "\", \"" + String(type).toLowerCase() + "\", screen));\n");
	var events = "";
	for (var i = widgetEvents.iterator(); i.hasNext();) {
		var event = String(i.next()).toLowerCase();
		events += " " + event + "=\"" + id + "_" + event + "()\"";
	}
	var template = templateManager.getTemplate(type + ".jsp");
	code = template == null ? "" : String(template).split("${id}").join(id).split("${screen}").join(screenID)
		.split("${events}").join(events).split("${children}").join(String(codeBuffer));
}
code;
