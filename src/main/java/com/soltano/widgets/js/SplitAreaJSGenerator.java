/*
 * Builds JavaScript strings that apply split area property changes to the rendered element.
 * Divider location, scrollable and title are handled here, and other ids go to the base
 * JSGenerator. The border property decides where things sit: with a "titled" border the scroll
 * target is the second div and the title is a span inside the first h1; otherwise the element
 * itself scrolls and no title script is produced.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;
import com.soltano.widgets.converters.SafeTextConverter;

/**
 * JS generator for the split area widget.
 *
 *
 */
public class SplitAreaJSGenerator extends JSGenerator
{
	/**
	 * Instance constants that generateCode compares against the property id, ignoring case.
	 */
	protected final String DIVIDERLOCATION = "dividerLocation"; //$NON-NLS-1$
	protected final String ORIENTATION = "orientation"; //$NON-NLS-1$
	protected final String SCROLLABLE = "scrollable"; //$NON-NLS-1$
	protected final String TITLE = "title"; //$NON-NLS-1$

	@Override
	public String generateCode(Widget widget, String propId)
	{
		if (propId.equalsIgnoreCase(DIVIDERLOCATION))
			return getDividerLocationCode(widget);
		else if (propId.equalsIgnoreCase(SCROLLABLE))
			return getScrollableCode(widget);
		else if (propId.equalsIgnoreCase(TITLE))
			return getTitleCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/**
	 * Return the JS code for {@link SplitArea}'s dividerLocation property
	 *
	 * @param widget
	 * @return
	 */
	protected String getDividerLocationCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = DIVIDERLOCATION;
		//change the value of result
		String value = widget.getCSSPropValue(propId).toString();
		// orientation
		String resultname = "";
		String result = widget.getGenericPropValue(ORIENTATION).toString();
		// Orientation decides which dimension the divider moves: "vertical" sets the first cell's
		// height and anything else sets its width. Example: vertical with dividerLocation 200px
		// emits ...getElementsByTagName('td')[0].style.height ='200px';
		if (result.equalsIgnoreCase("vertical"))
		{
			resultname = "height =";
		}
		else
		{
			resultname = "width =";
		}
		jsFunc += "document.getElementById('"+widgetId+"').";
    	jsFunc += "getElementsByTagName('table')[0].";
		jsFunc += "getElementsByTagName('td')[0].";
		jsFunc += "style.";
		jsFunc += resultname+"'"+value+"';";
		return jsFunc;
	}

	/**
	 * Create scrollable code for {@link SplitArea} widget.
	 *
	 * @param widget
	 * @return
	 */
	protected String getScrollableCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = SCROLLABLE;

		// scrollable
		String value = widget.getCSSPropValue(propId).toString();

		// border
		String borderVal = widget.getGenericPropValue("border").toString();
		// A titled border wraps the content, so overflow goes on the second div; otherwise it is
		// set on the element itself.
		if (borderVal.equalsIgnoreCase("titled")) {
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('div')[1].style.";
			jsFunc += "overflow = '"+value+"';";
		}
		else {
			jsFunc += "document.getElementById('"+widgetId+"').style.";
			jsFunc += "overflow = '"+value+"';";
		}
		return jsFunc;
	}

	/**
	 * Create title code for {@link SplitArea} widget.
	 *
	 * @param widget
	 * @return
	 */
	protected String getTitleCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = TITLE;
		//change the value of result
		String value = escapeJS(new SafeTextConverter().convertToCSS(widget.getGenericPropValue(propId).toString()));
		//border
		String borderVal = widget.getGenericPropValue("border").toString();
		// Only the titled layout has the heading span; with any other border an empty script is
		// returned.
		if (borderVal.equalsIgnoreCase("titled"))
		{
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('h1')[0].";
			jsFunc += "getElementsByTagName('span')[0].";
			jsFunc += "innerHTML"+" = '"+value+"';";
		}
		return jsFunc;
	}
}
