// Host stand-in: the designer's UIML concept tree, the screens to generate.
package com.soltano.codegen.uct;

import com.soltano.codegen.exceptions.TargetException;

import java.util.List;

public class UIMLConceptTree extends UCTNode {

	public List<WidgetNode> getWidgets() {
		return childrenOf(WidgetNode.class);
	}

	public void acceptVisitor(AbstractSoltanoCodegenVisitor visitor) throws TargetException {
		visitor.visit(this);
	}
}
