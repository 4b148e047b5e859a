// The page class of a screen: its constructor creates the screen's top-level widget, the buffers
// that follow add the other widgets, their properties and layout, and its end lays the screen out.
var id = String(widget.getPartID());
var className = Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(id) + "Page";
var widgetClass = widget.getMapsToClass() == "Dialog" ? "DialogWidget" : "TopContainerWidget";
bufferManager.getWriter("PAGE_CLASS").write(
	"public class " + className + " extends Page {\n\n" +
	"\tpublic " + className + "() {\n" +
	"\t\twidgets = new HashMap<String, Widget>();\n" +
	"\t\tbuttons = new ButtonManager();\n" +
	"\t\t" + widgetClass + " screen = new " + widgetClass + "(\"" + id + "\", \"" +
		String(widget.getMapsToClass()).toLowerCase() + "\", null);\n" +
	"\t\twidgets.put(\"" + id + "\", screen);\n" +
	"\t\tsetTopContainer(screen);\n");
// the screen is added last, so that it is laid out before the containers inside it
bufferManager.getWriter("PAGE_CLASS_END").write("\t\taddContainer(screen);\n\t\tlayout();\n\t}\n}\n");
