// Host stand-in: a property's constant value in the concept tree, a tree of constants.
package com.soltano.codegen.uct;

import java.util.List;

public class ConstantNode extends UCTNode {

	private final String value;

	public ConstantNode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public List<ConstantNode> getConstantChildren() {
		return childrenOf(ConstantNode.class);
	}
}
