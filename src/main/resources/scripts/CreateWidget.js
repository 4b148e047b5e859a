// A widget: its object in the page class and its markup from its type's template, with the
// markup of its children (and of its toolbar) inside. A screen's markup becomes its JSP: the page
// head (the screen's event functions follow it) and the body. A part the vocabulary does not know
// gets neither.
var WIDGET_CLASSES = {
	Area: "ContainerWidget", AreaTitled: "ContainerWidget", SplitArea: "ContainerWidget",
	SplitAreaTitled: "ContainerWidget", TabbedArea: "ContainerWidget", TabbedAreaTitled: "ContainerWidget",
	Tab: "ContainerWidget", ToolBar: "ContainerWidget", MenuBar: "ContainerWidget", Menu: "ContainerWidget",
	List: "ListWidget", ComboBox: "ListWidget", Table: "TableWidget", Tree: "TreeWidget", GMap2: "GMap2Widget",
	RangeSelector: "RangeSelectorWidget"
};
/** Containers whose children the page lays out. */
var LAID_OUT = { Area: 1, AreaTitled: 1, SplitArea: 1, SplitAreaTitled: 1, TabbedArea: 1, TabbedAreaTitled: 1, Tab: 1, ToolBar: 1 };
/** Types that share another type's template; TableColumn is a table's column definition, with no markup. */
var TEMPLATES = { ToggleButton: "Button", RangeSelector: "Slider", TableColumn: null };

function fill(template, id) {
	var tabSelect = session.get("tabSelect") == null ? "" : String(session.get("tabSelect"));
	return String(template).split("${id}").join(id).split("${screen}").join(screenID).split("${events}").join(events)
		.split("${children}").join(String(codeBuffer)).split("${toolbar}").join(String(bufferManager.getWriter(id + "ToolBar")))
		.split("${tabs}").join(String(session.get("tabCode"))).split("${selected}").join(tabSelect);
}

var type = widget.getMapsToClass() == null ? null : String(widget.getMapsToClass());
var code = null;
if (type != null) {
	var id = String(widget.getPartID());
	var events = "";
	for (var i = widgetEvents.iterator(); i.hasNext();) {
		var event = String(i.next()).toLowerCase();
		events += " " + event + "=\"" + id + "_" + event + "()\"";
	}
	var topLevel = !(widget.getParent() instanceof Packages.com.soltano.codegen.uct.WidgetNode);
	if (!topLevel) {
		var javaClass = WIDGET_CLASSES[type] || "Widget";
		var objects = "\t\twidgets.put(\"" + id + "\", new " + javaClass + "(\"" + id + "\", \"" + type.toLowerCase() + "\", screen));\n";
		if (LAID_OUT[type]) {
			objects += "\t\taddContainer((ContainerWidget) widgets.get(\"" + id + "\"));\n";
		}
		if (type == "Tree") {
			objects += "\t\t((TreeWidget) widgets.get(\"" + id + "\")).setContent(" + treeContentModelWriter.getModelCode(widget) + ", true);\n";
		}
		bufferManager.getWriter("WIDGETS").write(objects);
	}
	if (type == "Tab") {
		// a tab's header joins its tabbed area's strip; the first tab is the one shown
		if (session.get("tabSelect") == "") {
			session.put("tabSelect", id);
		}
		session.put("tabCode", session.get("tabCode") + fill(templateManager.getTemplate("TabHeader.jsp"), id));
		session.put("tabArray", session.get("tabArray") + (session.get("tabArray") == "" ? "'" : ",'") + id + "'");
		session.put("tabCount", String(Number(session.get("tabCount")) + 1));
	}
	var templateName = type in TEMPLATES ? TEMPLATES[type] : type;
	if (templateName != null) {
		code = fill(templateManager.getTemplate(templateName + ".jsp"), id);
	}
	if (type == "TabbedArea" || type == "TabbedAreaTitled") {
		session.put("tabCode", "");
		session.put("tabArray", "");
		session.put("tabCount", "0");
		session.put("tabSelect", "");
	}
	if (topLevel) {
		var parts = code.split("${functions}");
		bufferManager.getWriter(parts.length > 1 ? "JSP_HEADER" : "JSP_BODY").write(parts[0]);
		if (parts.length > 1) {
			bufferManager.getWriter("JSP_BODY").write(parts[1]);
		}
		code = null;
	}
}
code;
