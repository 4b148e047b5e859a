/*
 * Forwards property changes to a script-side tree object whose variable name is the widget ID.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.ITreeWidget;
import com.soltano.widgets.Widget;

public class TreeJSGenerator extends JSGenerator {

	
	@Override
	public String generateCode(Widget w, String prop) {
		String id = w.getID();
		
		if ( prop.equalsIgnoreCase("content") ) {
			// Content is returned as is from getContentHTML.
			return ((ITreeWidget)w).getContentHTML();
		}
		else {
			// For ID tree1 and prop label this gives tree1.cfg.setProperty('label','<escaped
			// value>');.
			return id + ".cfg.setProperty('" + prop + "','" + escapeJS(w.getGenericPropValue(prop).toString()) + "');";
		}
	}

}
