// A widget added to its container.
bufferManager.getWriter("ADD_CHILDREN").write(
	"\t\t((ContainerWidget) widgets.get(\"" + childWidget.getParent().getPartID() + "\")).addChild(widgets.get(\"" +
	childWidget.getPartID() + "\"));\n");
