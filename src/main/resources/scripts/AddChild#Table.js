// A table's column definition.
bufferManager.getWriter("ADD_CHILDREN").write(
	"\t\t((TableWidget) widgets.get(\"" + childWidget.getParent().getPartID() + "\")).addColumnDef(widgets.get(\"" +
	childWidget.getPartID() + "\"));\n");
