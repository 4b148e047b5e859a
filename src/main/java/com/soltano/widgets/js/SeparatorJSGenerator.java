/*
 * Produces JavaScript for a separator widget; it handles fgcolor itself and sends every other
 * property id to the base JSGenerator. The colour is shown as the backgroundColor of the first div
 * inside the element, not as text colour.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 *   JS generator for the separator widget.
 *
 */
public class SeparatorJSGenerator extends JSGenerator
{

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.IJSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		if (propId.equalsIgnoreCase("fgcolor"))
			return getFgcolorCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getFgcolorCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getFgcolorCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "fgcolor";
		// background color
		String color = widget.getCSSPropValue(propId).toString();
		script.append("document.getElementById('").append(widgetId).append("').");
		script.append("getElementsByTagName('div')[0].");
		// Example: fgcolor red on id sep1 yields
		// document.getElementById('sep1').getElementsByTagName('div')[0].style.backgroundColor =
		// 'red';
		script.append("style.backgroundColor").append(" = '").append(color).append("';");
		return script.toString();
	}
}
