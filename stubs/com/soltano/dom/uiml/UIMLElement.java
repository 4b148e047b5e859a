// Host stand-in: an element of the designer's UIML document model.
package com.soltano.dom.uiml;

import org.w3c.dom.Element;

public class UIMLElement {

	protected final Element element;

	public UIMLElement(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}

	public String getId() {
		return element.getAttribute("id");
	}
}
