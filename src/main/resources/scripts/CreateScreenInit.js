// The controller's creation of a screen's page.
"pages.put(\"" + widget.getPartID() + "\", new com.soltano.pages." +
	Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(widget.getPartID()) + "Page());";
