// A property set in the UIML: a literal value as text, a constant as a collection of its
// children's values.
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
if (propID != "unknown" && property.getValue().size() > 0) {
	bufferManager.getWriter(propertyBufferName).write(
		"\t\twidgets.get(\"" + property.getParent().getPartID() + "\").setProperty(\"" + propID + "\", " +
		valueCode(property.getValue().get(0)) + ");\n");
}
