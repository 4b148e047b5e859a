// Host stand-in: a node of the designer's UIML concept tree.
package com.soltano.codegen.uct;

import java.util.ArrayList;
import java.util.List;

public class UCTNode {

	private UCTNode parent;
	protected final List<UCTNode> children = new ArrayList<UCTNode>();

	public UCTNode getParent() {
		return parent;
	}

	public void addChild(UCTNode child) {
		child.parent = this;
		children.add(child);
	}

	@SuppressWarnings("unchecked")
	protected <T> List<T> childrenOf(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (UCTNode child : children) {
			if (type.isInstance(child)) {
				found.add((T) child);
			}
		}
		return found;
	}
}
