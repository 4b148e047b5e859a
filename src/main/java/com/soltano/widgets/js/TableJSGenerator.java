/*
 * Generates JavaScript for a table widget, where most property changes are applied by replacing
 * the table's inner HTML rather than by setting single styles. Title and scrollable get their own
 * scripts, location, size and visible go to the base JSGenerator, and every other id, bgcolor
 * included, rebuilds the content through getContentCode. The border property picks the container:
 * a "titled" border places the table in the second div, otherwise the first.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.ITableWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.converters.SafeTextConverter;

/**
 * JS generator for the table widget.
 *
 */
public class TableJSGenerator extends JSGenerator
{
	protected static final String ENABLEHEADER = "enableheader";
	protected static final String SCROLLABLE = "scrollable";
	protected static final String TITLE = "title";

	/**
	 * None of these ids is matched in generateCode, so a change to any of them takes the content
	 * rebuild path.
	 */
	protected static final String COLUMNAUTORESIZEPOLICY = "columAutoResizePolicy";
	protected static final String GRIDCOLOR = "gridCololr";
	protected static final String GRIDVISIBLE = "gridVisible";
	protected static final String HEADERBACKGROUND = "headerBackground";
	protected static final String HEADERFONT = "headerFont";
	protected static final String HEADERFOREGROUND = "headerForeground";
	protected static final String HEADERHORIZONTALALIGN = "headerHorizontalAlign";
	protected static final String HEADERSORTICONASCENDING = "headerSortIconAscending";
	protected static final String HEADERSORTICONDESCENDING = "headerSortIconDescending";
	protected static final String HEADERSORTICONUNSORTED = "headerSortIconUnsorted";
	protected static final String HEADERVERTICALALIGN = "headerVerticalAlign";
	protected static final String INTERCELLSPACING = "interCellSpacing";
	protected static final String ROWHEADERBACKGROUND = "rowHeaderBackground";
	protected static final String ROWHEADERENABLED = "rowHeaderEnabled";
	protected static final String ROWHEADERFONT = "rowHeaderFont";
	protected static final String ROWHEADERFOREGROUND = "rowHeaderForeground";
	protected static final String ROWHEADERHORIZONTALALIGN = "rowHeaderHorizontalAlign";
	protected static final String ROWHEADERVERTICALALIGN = "rowHeaderVerticalAlign";
	protected static final String ROWHEIGHT = "rowheight";
	protected static final String SELECTIONBGCOLOR = "selectionbgcolor";
	protected static final String SELECTIONFGCOLOR = "selectionfgcolor";


	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.IJSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		// Order matters: title and scrollable need their own scripts, location, size and visible
		// need the base class, and the final else sends everything left to a full rebuild.
		if (propId.equalsIgnoreCase(TITLE))
			return this.getTitleCode(widget);
		else if ((propId.equalsIgnoreCase("location"))||
				 (propId.equalsIgnoreCase("size"))||
				 (propId.equalsIgnoreCase("visible")))
			return super.generateCode(widget, propId);
		else if (propId.equalsIgnoreCase(SCROLLABLE))
			return this.getScrollableCode(widget);
		else if (propId.equalsIgnoreCase("content"))
		{
			String jsFunc = this.getContentCode(widget);
			// After a content change the page is notified through a function named by the widget
			// ID plus _ontablechanged; the try/catch makes the call harmless when the page defines
			// no such function. Example: id t1 appends try {t1_ontablechanged();} catch(e){};
			jsFunc += "try {";
			jsFunc += widget.getID()+"_ontablechanged();";
			jsFunc += "} catch(e){};";
			return  jsFunc;
		}
		else
			return this.getContentCode(widget);
	}

	/**
	 * Sends any request for bgcolor, including one made from base class code, to the rebuild, so
	 * background changes are applied through the regenerated HTML like other properties.
	 */
	@Override
	protected String getBgcolorCode(Widget widget)
	{
		return this.getContentCode(widget);
	}

	/**
	 * Create scrollable code for iTable widget.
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
		// A titled border puts overflow on the second div; otherwise it goes on the element
		// itself.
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
	 * Create title code for iTable widget.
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

	/**
	 * Create content code for iTable widget.
	 *
	 * @param widget
	 * @return
	 */
	private String getContentCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();

		//border
		String borderVal = widget.getGenericPropValue("border").toString();

		// Titled borders place the table in the second div and plain ones in the first. The string
		// from getContentHTML(true) is inserted between single quotes as it stands, with no
		// escapeJS call here, and the widget must implement ITableWidget or the cast throws
		// ClassCastException.
		if (borderVal.equalsIgnoreCase("titled"))
		{
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('div')[1].";
			jsFunc += "innerHTML"+" = '"+((ITableWidget)widget).getContentHTML(true)+"';";

		}
		else
		{
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('div')[0].";  //one of the children
			jsFunc += "innerHTML"+" = '"+((ITableWidget)widget).getContentHTML(true)+"';";
		}

		return jsFunc;
	}

}
