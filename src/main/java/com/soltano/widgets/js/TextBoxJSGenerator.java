/*
 * Turns a text box widget's property into a JavaScript statement that updates the DOM element with
 * the widget's ID. generateCode picks a builder by property name, ignoring case, and hands any
 * other name to the JSGenerator base.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class TextBoxJSGenerator extends JSGenerator {

	private static final String WORDWRAP = "wordwrap";
	private static final String SCROLLABLE = "scrollable";

	@Override
	public String generateCode(Widget widget, String prop) {
		
		if (prop.equalsIgnoreCase("editable")) {
			return getEditableCode(widget);
		}
		else if (prop.equalsIgnoreCase("enabled")) {
			return getEnabledCode(widget);
		}
		else if (prop.equalsIgnoreCase("text")) {
			return getTextCode(widget);
		}
		else if (prop.equalsIgnoreCase(SCROLLABLE)) {
			return getScrollableCode(widget);
		}
		else if (prop.equalsIgnoreCase(WORDWRAP)) {
			return getWordWrapCode(widget);
		}
		else {
			return super.generateCode(widget, prop);
		}
	}

	@Override
	protected String getEditableCode(Widget widget) {
		String id = widget.getID();
		String value = "true";
		// Editable is inverted into readOnly: "false" in any case gives readOnly = true, and
		// anything else gives false, so the initial "true" is always replaced.
		if (widget.getCSSPropValue("editable").toString().equalsIgnoreCase("false") ) {
			value = "true";
		}
		else {
			value = "false";
		}
		return "document.getElementById(\'" + id + "\')." +
		"readOnly = " + value + ";";
	}
	
	/*
	 *  Set enabled/disabled
	 */
	protected String getEnabledCode(Widget widget){
		String code = "";
		String id = widget.getID();
		String value = widget.getGenericPropValue("enabled").toString();
		code += "document.getElementById(\'" + id + "\').";
		// equalsIgnoreCase yields the boolean text directly, so "FALSE" emits disabled=true; and
		// any other value, including empty, emits disabled=false;.
		code +=  "disabled=" + value.equalsIgnoreCase("false") + ";";
		
		return code;
	}
	
	/*
	 * Set the overflow of the element
	 */
	protected String getScrollableCode(Widget widget){
		String code = "";
		String id = widget.getID();
		String value = widget.getCSSPropValue(SCROLLABLE).toString();
		code += "document.getElementById(\'" + id + "\').";
		code +=  "style.overflow=\'" + value + "\';";
		
		return code;
	}
	
	/**
	 * Fill element with text
	 * @param widget
	 * @return
	 */
	@Override
	protected String getTextCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getGenericPropValue("text").toString();
		// Backslashes are doubled before quotes are escaped. In the reverse order the backslash
		// added before a quote would itself be doubled, and a'b would become a\\'b, which closes
		// the JS string early.
		value = value.replaceAll("\\\\", "\\\\\\\\");
		value = value.replaceAll("\'", "\\\\'");
		value = value.replace("\n", "\\n").replace("\r", "\\r");
		return "document.getElementById(\'" + id + "\')." +
		"value = '" + value + "';";
	}
	

	/*
	 * set word wrapping in multi-line textbox
	 */
	protected String getWordWrapCode(Widget widget){
		String code = "";
		String id = widget.getID();
		String value = widget.getCSSPropValue(WORDWRAP).toString();
		code += "document.getElementById(\'" + id + "\').";
		code +=  "wrap = \'" + value + "\';";
		
		return code;
	}
}
