// A screen's default onload event: the client sizes the screen once, on the session's first load.
var name = widgetID + "_onload";
widgetEvents.add("onload");
screenEvents.add(name);
bufferManager.getWriter(name).write(
	"<%\n\tif (session.getAttribute(\"" + screenID + "Initialized\") == null) {\n" +
	"\t\tout.write(\"getSize('" + screenID + "')\");\n" +
	"\t\tsession.setAttribute(\"" + screenID + "Initialized\", \"true\");\n\t}\n%>\n");
