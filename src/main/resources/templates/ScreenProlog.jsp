<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map,com.soltano.pages.Page,com.soltano.widgets.*,com.soltano.widgets.converters.SafeTextConverter,com.soltano.widgets.styles.*" %><%
@SuppressWarnings("unchecked")
Map<String, Page> pages_ = (Map<String, Page>) session.getAttribute("manager");
if (pages_ == null) {
	response.sendRedirect("Controller.jsp");
	return;
}
Page page_ = pages_.get("${id}");
%>