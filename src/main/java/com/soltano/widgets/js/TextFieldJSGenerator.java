/*
 * Emits JavaScript statements for a text field widget's enabled, hideInput and text properties,
 * each addressing the element by the widget's ID; other properties go to the JSGenerator base.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class TextFieldJSGenerator extends JSGenerator {

	private static final String HIDEINPUT = "hideInput";

	@Override
	public String generateCode(Widget widget, String prop) {
		
		if (prop.equalsIgnoreCase("enabled")) {
			return getEnabledCode(widget);
		}
		else if (prop.equalsIgnoreCase(HIDEINPUT)) {
			return getHideInputCode(widget);
		}
		else if (prop.equalsIgnoreCase("text")) {
			return getTextCode(widget);
		}
		else {
			return super.generateCode(widget, prop);
		}
	}
	
	/*
	 *  Set enabled/disabled
	 */
	protected String getEnabledCode(Widget widget){
		String code = "";
		String id = widget.getID();
		String value = widget.getGenericPropValue("enabled").toString();
		code += "document.getElementById(\'" + id + "\').";
		// Only "false", in any case, disables the field; every other value writes disabled=false.
		code +=  "disabled=" + value.equalsIgnoreCase("false") + ";";
		
		return code;
	}
	
	/*
	 * Set whether text should be hidden in input
	 */
	protected String getHideInputCode(Widget widget){
		String id = widget.getID();
		String value = widget.getCSSPropValue(HIDEINPUT).toString();
		// The CSS value is copied as is into the input type, for example "password" to mask the
		// typed text.
		return "document.getElementById(\'" + id + "\')." +
		"type = '" + value + "';";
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
		// Escaping order matters: backslashes first, then quotes, then CR and LF, so It's\ becomes
		// It\'s\\ inside the single-quoted literal.
		value = value.replaceAll("\\\\", "\\\\\\\\");
		value = value.replaceAll("\'", "\\\\'");
		value = value.replace("\n", "\\n").replace("\r", "\\r");
		return "document.getElementById(\'" + id + "\')." +
		"value = '" + value + "';";
	}
}
