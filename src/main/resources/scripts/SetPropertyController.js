// A property set in the UIML. A literal value is text and a constant a collection of its
// children's values. Layout constraints ("docked side offset", "docked fill", or "anchored"
// followed by side=offset pairs, an offset ending in % being proportional) become the widget's
// FormConstraints; a table's constant content (its value the major, "table.rowMajor" or
// "table.columnMajor", its children the rows or columns) becomes items named after the table's
// column headers; a button's group joins it to that button group; an image source is a file the
// project is given from beside the UIML document.
function valueCode(node) {
	if (node instanceof Packages.com.soltano.codegen.uct.ConstantNode && node.getConstantChildren().size() > 0) {
		var children = node.getConstantChildren();
		var code = "new RapidCollection<RapidType>(RapidType.class";
		for (var i = 0; i < children.size(); i++) {
			code += ", " + valueCode(children.get(i));
		}
		return code + ")";
	}
	return "new TextType(\"" + stringValueConverter.convertValue(node.getValue()) + "\")";
}
function quoted(text) {
	return "\"" + stringValueConverter.convertValue(text) + "\"";
}
function constraintsCode(id, value) {
	var words = value.trim().split(/\s+/);
	var c = "c_" + id.replace(/[^A-Za-z0-9_]/g, "_");
	var code = "\t\tFormLayout.FormConstraints " + c + " = new FormLayout.FormConstraints();\n";
	if (words[0] == "docked") {
		code += "\t\t" + c + ".setPositionType(FormLayout.FormPositioning.DOCKED);\n";
		code += "\t\t" + c + ".setDockSide(FormLayout.FormSide." + words[1].toUpperCase() + ");\n";
		if (words.length > 2) {
			var proportional = words[2].indexOf("%") > 0;
			code += "\t\t" + c + ".setDockOffset(" + (proportional ? parseFloat(words[2]) / 100 : parseFloat(words[2])) + "f);\n";
			code += "\t\t" + c + ".setDockOffsetType(FormLayout.FormUnits." + (proportional ? "PROPORTIONAL" : "PIXEL") + ");\n";
		}
	} else {
		for (var i = 1; i < words.length; i++) {
			var anchor = words[i].split("=");
			var proportional = anchor[1].indexOf("%") > 0;
			var side = "FormLayout.FormSide." + anchor[0].toUpperCase();
			code += "\t\t" + c + ".setAnchorOffset(" + side + ", " + (proportional ? parseFloat(anchor[1]) / 100 : parseFloat(anchor[1])) + "f);\n";
			code += "\t\t" + c + ".setAnchorUnits(" + side + ", FormLayout.FormUnits." + (proportional ? "PROPORTIONAL" : "PIXEL") + ");\n";
		}
	}
	return code + "\t\taddLayoutComponent(widgets.get(\"" + id + "\"), " + c + ");\n";
}
function tableContentCode(table, model) {
	var major = model.getValue() == "table.columnMajor" ? "table.columnMajor" : "table.rowMajor";
	tableUtility.setModel(major, model);
	var columns = [];
	var defs = table.getWidgetChildren();
	for (var c = 0; c < tableUtility.getNumCols(); c++) {
		var header = c < defs.size() && defs.get(c).getProperty("header") != null
			? defs.get(c).getProperty("header").getValue().get(0).getValue() : "Column" + (c + 1);
		columns.push(quoted(header));
	}
	var rows = [];
	for (var r = 0; r < tableUtility.getNumRows(); r++) {
		var cells = [];
		for (var c = 0; c < columns.length; c++) {
			var value = tableUtility.getValue(r, c);
			cells.push("new Property(" + columns[c] + ", " + quoted(value == null ? "" : value) + ")");
		}
		rows.push("new Item(" + cells.join(", ") + ")");
	}
	return "new RapidCollection<Item>(Item.class, " + rows.join(", ") + ")";
}
if (propID != "unknown" && property.getValue().size() > 0) {
	var id = String(property.getParent().getPartID());
	var value = property.getValue().get(0);
	var code;
	if (propertyBufferName == "WIDGET_LAYOUTS") {
		code = constraintsCode(id, String(value.getValue()));
	} else if (propertyBufferName == "TABLE_CONTENT") {
		code = "\t\twidgets.get(\"" + id + "\").setProperty(\"content\", " + tableContentCode(property.getParent(), value) + ");\n";
	} else {
		code = "\t\twidgets.get(\"" + id + "\").setProperty(\"" + propID + "\", " + valueCode(value) + ");\n";
		if (/^(image-src|on-image-src|off-image-src|icon)$/.test(propID) && value instanceof Packages.com.soltano.codegen.uct.LiteralValueNode) {
			resourceRegistry.registerResource(value.getValue());
		}
		if (propID == "group") {
			var group = String(value.getValue());
			if (groups.get(group) == null) {
				groups.put(group, new java.util.ArrayList());
			}
			groups.get(group).add(id);
		}
	}
	bufferManager.getWriter(propertyBufferName).write(code);
}
