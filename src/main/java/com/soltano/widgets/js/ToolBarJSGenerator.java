/*
 * Adds no property handling of its own; every property is passed unchanged to the JSGenerator
 * base.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class ToolBarJSGenerator extends JSGenerator {

	@Override
	public String generateCode(Widget widget, String prop) {
		return super.generateCode(widget, prop);
	}

}
