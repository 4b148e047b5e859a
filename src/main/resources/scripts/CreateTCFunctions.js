// The server side of a screen's JSP: the page object the markup reads its widgets from. A session
// that has no pages yet is sent to the controller first.
bufferManager.getWriter("JSP_HEADER").write(
	String(templateManager.getTemplate("ScreenProlog.jsp")).split("${id}").join(String(widget.getPartID())));
