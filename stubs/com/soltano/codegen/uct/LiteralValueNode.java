// Host stand-in: a property's literal value in the concept tree.
package com.soltano.codegen.uct;

public class LiteralValueNode extends UCTNode {

	private final String value;

	public LiteralValueNode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
