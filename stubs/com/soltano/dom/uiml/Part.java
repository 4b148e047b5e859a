// Host stand-in: a UIML part, the element that stands for one widget.
package com.soltano.dom.uiml;

import org.w3c.dom.Element;

public class Part extends UIMLElement {

	public Part(Element element) {
		super(element);
	}

	/** The part's alias attribute, or its id when it has none. */
	public String getAlias() {
		String alias = element.getAttribute("alias");
		return alias.isEmpty() ? getId() : alias;
	}

	public String getPartClass() {
		return element.getAttribute("class");
	}
}
