// The server side of a screen's JSP: the page object the markup reads its widgets from. A session
// that has no pages yet is sent to the controller first.
var id = String(widget.getPartID());
bufferManager.getWriter("JSP_HEADER").write(
	"<%@ page contentType=\"text/html; charset=UTF-8\" import=\"java.util.Map,com.soltano.pages.Page," +
		"com.soltano.widgets.Widget,com.soltano.widgets.converters.SafeTextConverter,com.soltano.widgets.styles.*\" %><%\n" +
	"@SuppressWarnings(\"unchecked\")\n" +
	"Map<String, Page> pages_ = (Map<String, Page>) session.getAttribute(\"manager\");\n" +
	"if (pages_ == null) {\n" +
	"\tresponse.sendRedirect(\"Controller.jsp\");\n" +
	"\treturn;\n" +
	"}\n" +
	"Page page_ = pages_.get(\"" + id + "\");\n" +
	"%>");
