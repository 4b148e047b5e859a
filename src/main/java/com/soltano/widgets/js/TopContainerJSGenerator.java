/*
 * Emits page-level JavaScript for the top container: the background color goes on document.body
 * and the title on document.title, not on an element by ID. Becoming visible triggers a size
 * request, and other properties go to the JSGenerator base.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class TopContainerJSGenerator extends JSGenerator {

	public TopContainerJSGenerator() {
	}

	@Override
	public String generateCode(Widget widget, String prop) {
		
		if (prop.equalsIgnoreCase("bgcolor")) {
			return getBgcolorCode(widget);
		}
		else if (prop.equalsIgnoreCase("title")) {
			return getTitleCode(widget);
		}
		else if (prop.equalsIgnoreCase("visible")) {
			return getVisibleCode(widget);
		}
		else {
			return super.generateCode(widget, prop);
		}
	}

	@Override
	protected String getBgcolorCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getCSSPropValue("bgcolor").toString();
		
		// escapeJs keeps quotes and line breaks in the color from ending the single-quoted
		// literal.
		return "document.body.style.backgroundColor = '" + escapeJs(value) + "';";
	}
	
	
	/*
	 * Set title of html page
	 */
	protected String getTitleCode(Widget widget){
		String code = "";
		String value = widget.getGenericPropValue("title").toString();
		code += "document.title = \'" + escapeJs(value) + "\';";
		
		return code;
	}

	/**
	 * Escapes backslash, both quotes, CR, LF, '<', U+2028 and U+2029, and passes every other
	 * character through unchanged.
	 */
	private static String escapeJs(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\x3C"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	@Override
	protected String getVisibleCode(Widget widget) {
		String id = widget.getID();		
		String visible = widget.getGenericPropValue("visible").toString();
		String code = "";
		// Only "true", in any case, emits a call to the page's getSize function; hiding produces
		// an empty string.
		if (visible.equalsIgnoreCase("true")) {
			// request the container's size once it becomes visible
			code = "getSize(\'"+id+"\');";
		}
		return code;
	}
	
}
