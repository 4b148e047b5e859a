// A screen's markup: the page head (the event functions follow it) and the body with the markup
// of the screen's widgets.
var id = String(widget.getPartID());
var events = "";
for (var i = widgetEvents.iterator(); i.hasNext();) {
	var event = String(i.next()).toLowerCase();
	events += " " + event + "=\"" + id + "_" + event + "()\"";
}
var page = String(templateManager.getTemplate("TopContainer.jsp")).split("${id}").join(id)
	.split("${events}").join(events).split("${children}").join(String(codeBuffer)).split("${functions}");
bufferManager.getWriter("JSP_HEADER").write(page[0]);
bufferManager.getWriter("JSP_BODY").write(page[1]);
null;
