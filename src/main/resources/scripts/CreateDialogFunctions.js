// A dialog: the server side of its JSP (like a screen's, which the screen's page loads into
// itself) and its IFunctionProvider, which gives the dialog's event functions to the page that
// shows it.
var id = String(widget.getPartID());
var className = Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(id) + "Functions";
bufferManager.getWriter("JSP_HEADER").write(String(templateManager.getTemplate("ScreenProlog.jsp")).split("${id}").join(id));
bufferManager.getWriter("DIALOG_FUNCTIONS").write(
	"package com.soltano.behaviors;\n\n" +
	"import com.soltano.pages.Page;\n\n" +
	"public class " + className + " implements IFunctionProvider {\n\n" +
	"\tpublic String getFunctionsCode(Page page) {\n" +
	"\t\tStringBuilder code = new StringBuilder();\n");
bufferManager.getWriter("DIALOG_FUNCTIONS_END").write(
	"\t\tcode.append(\"window." + id + "Initialize = function() {};\\n\");\n" +
	"\t\treturn code.toString();\n\t}\n}\n");
