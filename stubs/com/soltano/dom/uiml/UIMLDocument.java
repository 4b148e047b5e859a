// Host stand-in: the designer's UIML document, parsed with the JDK's XML parser.
package com.soltano.dom.uiml;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class UIMLDocument {

	private final Document document;
	private final Map<String, UIMLElement> elements = new HashMap<String, UIMLElement>();

	public UIMLDocument(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new DefaultHandler());
		document = builder.parse(file);
		NodeList all = document.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.hasAttribute("id")) {
				elements.put(e.getAttribute("id"), e.getTagName().equals("part") ? new Part(e) : new UIMLElement(e));
			}
		}
	}

	public UIMLElement getElement(String id) {
		return elements.get(id);
	}

	/** The elements of that tag name anywhere in the document. */
	public List<Element> getElements(String tagName) {
		return children(document.getDocumentElement(), tagName, true);
	}

	/** The parts directly inside the structure: the screens. */
	public List<String> getScreenIds() {
		List<String> ids = new ArrayList<String>();
		for (Element structure : getElements("structure")) {
			for (Element part : children(structure, "part", false)) {
				ids.add(part.getAttribute("id"));
			}
		}
		return ids;
	}

	public static List<Element> children(Element parent, String tagName, boolean deep) {
		List<Element> found = new ArrayList<Element>();
		NodeList nodes = deep ? parent.getElementsByTagName(tagName) : parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n instanceof Element && ((Element) n).getTagName().equals(tagName)) {
				found.add((Element) n);
			}
		}
		return found;
	}
}
