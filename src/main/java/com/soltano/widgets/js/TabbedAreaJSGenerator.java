/*
 * Produces JavaScript for a tabbed area container. The area does not handle enabled on itself: it
 * asks the generator registered for "tab" to regenerate each child's tabForeground, which reads
 * this area's enabled flag. A selected index becomes a call to the page function
 * tabbedArea1ShowTab with the screen ID and the chosen tab's ID. Scrollable and title follow the
 * titled-border layout, and other ids go to the base JSGenerator.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.ContainerWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.converters.SafeTextConverter;

import java.util.List;

/**
 * JS generator for the tabbed area widget.
 *
 *
 */
public class TabbedAreaJSGenerator extends JSGenerator
{
	protected final String SCROLLABLE = "scrollable"; //$NON-NLS-1$
	protected final String TITLE = "title"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.IJSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		if (propId.equalsIgnoreCase("enabled"))
			return getEnabledCode(widget);
		else if (propId.equalsIgnoreCase(SCROLLABLE))
			return getScrollableCode(widget);
		else if (propId.equalsIgnoreCase("selectedIndex"))
			return getSelectedIndexCode(widget);
		else if (propId.equalsIgnoreCase(TITLE))
			return getTitleCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/**
	 * Return the JS code for TabbedArea's enabled property.
	 *
	 * @param widget
	 * @return
	 */
	protected String getEnabledCode(Widget widget)
	{
		// The widget must be a ContainerWidget whose children are Widgets, or the casts throw
		// ClassCastException. With no children the result is an empty string.
		IJSGenerator tabGenerator = JSGeneratorManager.getInstance().getGenerator("tab"); //$NON-NLS-1$
		@SuppressWarnings("rawtypes")
		List children = ((ContainerWidget)widget).getChildren();
		String jsFunc = "";
		for (Object child: children)
			jsFunc += tabGenerator.generateCode((Widget)child,"tabForeground");
		return jsFunc;
	}

	/**
	 * Create scrollable code.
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
		String scrollable = widget.getCSSPropValue(propId).toString();
		// border
		String borderValue = widget.getGenericPropValue("border").toString();
		// A titled border puts overflow on the second div; otherwise it goes on the element
		// itself.
		if (borderValue.equalsIgnoreCase("titled")) {
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('div')[1].style.";
			jsFunc += "overflow = '"+scrollable+"';";
		}
		else {
			jsFunc += "document.getElementById('"+widgetId+"').style.";
			jsFunc += "overflow = '"+scrollable+"';";
		}
		return jsFunc;
	}

	protected String getSelectedIndexCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = ""; //$NON-NLS-1$
		String selectedIndex	= widget.getGenericPropValue("selectedIndex").toString();
		@SuppressWarnings("rawtypes")
		List children = ((ContainerWidget)widget).getChildren();
		// Each pass records the child's ID and stops when the index matches, so the last visited
		// ID is used. Example: index "1" with tabs A, B, C picks B; index 5 runs past the end and
		// leaves C; no children leaves the empty ID. A non-numeric value throws
		// NumberFormatException on the first pass.
		for (int i=0;i<children.size();i++)
		{
			widgetId = ((Widget)children.get(i)).getID();
			if (Integer.valueOf(selectedIndex).intValue() == i)
				break;
		}

		// selected
		jsFunc += "tabbedArea1ShowTab(";
		// The ID of the screen the area belongs to comes first, so getScreen() must not return
		// null.
		jsFunc += "'"+widget.getScreen().getID()+"'";
		jsFunc += ","+"'"+widgetId+"'"+")"+";";

		return jsFunc;
	}

	/**
	 * Create title code.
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
		// Only the titled layout has the heading span; with any other border an empty script
		// results.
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
