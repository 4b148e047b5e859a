// Host stand-in: a widget in the concept tree.
package com.soltano.codegen.uct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetNode extends UCTNode {

	private final String partID;
	private final String mapsToClass;
	private final Map<String, String> metaData = new HashMap<String, String>();

	/**
	 * @param mapsToClass the widget class, or null when the vocabulary does not know the part's class
	 */
	public WidgetNode(String partID, String mapsToClass) {
		this.partID = partID;
		this.mapsToClass = mapsToClass;
	}

	public String getPartID() {
		return partID;
	}

	public String getMapsToClass() {
		return mapsToClass;
	}

	public String getMetaData(String name) {
		return metaData.get(name);
	}

	public void putMetaData(String name, String value) {
		metaData.put(name, value);
	}

	public List<WidgetNode> getWidgetChildren() {
		return childrenOf(WidgetNode.class);
	}

	public List<EventListenerNode> getBehaviorEvents() {
		return childrenOf(EventListenerNode.class);
	}

	public List<PropertySetNode> getUnorderedProperties() {
		return childrenOf(PropertySetNode.class);
	}

	public PropertySetNode getProperty(String name) {
		for (PropertySetNode p : getUnorderedProperties()) {
			if (p.getID().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
