// A widget's z-index: every widget lies above the ones visited before it.
bufferManager.getWriter("WIDGET_PROPS").write(
	"\t\twidgets.get(\"" + widget.getPartID() + "\").setProperty(\"z-index\", \"" + zIndex.getIndex() + "\");\n");
zIndex.increment();
