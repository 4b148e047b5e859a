// Host stand-in: a property set on a widget in the concept tree.
package com.soltano.codegen.uct;

import java.util.List;

public class PropertySetNode extends UCTNode {

	private final String name;

	public PropertySetNode(String name) {
		this.name = name;
	}

	public String getID() {
		return name;
	}

	/** Property names map to themselves in the vocabulary. */
	public String getMapsToName() {
		return name;
	}

	/** The value: one literal or constant node. */
	public List<UCTNode> getValue() {
		return children;
	}
}
