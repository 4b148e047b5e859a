/*
 * Generates code for widgets driven by a client-side object named after the widget ID. For any
 * property name it emits a single id.cfg.setProperty('name','value') call instead of touching DOM
 * styles.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class JSWidgetJSGenerator extends JSGenerator {

	public String generateCode(Widget widget, String propertyName) {
		
		String code = "";
		String id = widget.getID();
		// String.valueOf turns a null generic value into the text "null" rather than throwing.
		String value = escapeJS(String.valueOf(widget.getGenericPropValue(propertyName)));
		
		code = id 
			+ ".cfg.setProperty('" 
			+ escapeJS(propertyName) + "',"
			+ "'" + value + "');";
		
		return code;
		
	}
	
	protected static String escapeJS(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for(char c : s.toCharArray()) {
			switch(c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
