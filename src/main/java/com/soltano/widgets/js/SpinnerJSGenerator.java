package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * {@link IJSGenerator} Implementation for the {@link Spinner} widget.
 *
 */
public class SpinnerJSGenerator extends JSGenerator
{
	/**
	 * Property ids are shared between the dispatch in generateCode and the value lookups below.
	 */
	protected static final String MAXIMUM = "maximum";
	protected static final String MINIMUM = "minimum";
	protected static final String VALUE = "value";

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		if (propId.equalsIgnoreCase("bgcolor"))
			return getBgcolorCode(widget);
		else if (propId.equalsIgnoreCase("enabled"))
			return getEnabledCode(widget);
		else if (propId.equalsIgnoreCase("fgcolor"))
			return getFgcolorCode(widget);
		else if (propId.equalsIgnoreCase(MAXIMUM))
			return getMaximumCode(widget);
		else if (propId.equalsIgnoreCase(MINIMUM))
			return getMinimumCode(widget);
		else if (propId.equalsIgnoreCase(VALUE))
			return getValueCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getBgcolorCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getBgcolorCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = "bgcolor";
		// background color
		String value = widget.getCSSPropValue(propId).toString();
		// Colours are set on the first input element, not on the outer element that carries the
		// widget id.
		jsFunc += "document.getElementById('"+widgetId+"').";
		jsFunc += "getElementsByTagName('input')[0].";
		jsFunc += "style.backgroundColor"; //$NON-NLS-1$
		jsFunc += " = '"+value+"';";
		return jsFunc;
	}
	/**
	 *Return the JS code of ENABLED property.
	 *
	 * @param widget
	 * @return String
	 */
	protected String getEnabledCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String enabled	= widget.getGenericPropValue("enabled").toString();
		// background color
		jsFunc += getBgcolorCode(widget);
		// text color
		jsFunc += getFgcolorCode(widget);
        //enabled
		if (enabled.equalsIgnoreCase("false"))
		{
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('input')[0].";
			jsFunc += "disabled"+" = '"+enabled+"';";
		}
		else
		{
			jsFunc += "document.getElementById('"+widgetId+"').";
			jsFunc += "getElementsByTagName('input')[0].";
			jsFunc += "removeAttribute('disabled');";
		}
		return jsFunc;
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getFgcolorCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getFgcolorCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = "fgcolor";
		// text color
		String value = widget.getCSSPropValue(propId).toString();
		jsFunc += "document.getElementById('"+widgetId+"').";
		jsFunc += "getElementsByTagName('input')[0].";
		jsFunc += "style.color"; //$NON-NLS-1$
		jsFunc += " = '"+value+"';";
		return jsFunc;
	}

	/**
	 * The JS code for maximum
	 * @param widget
	 * @return
	 */
	protected String getMaximumCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = MAXIMUM;
		//change the value of maximum
		String value = widget.getCSSPropValue(propId).toString();
		// Assigns a page-level JS variable named after the widget id plus "Max". The value is
		// inserted unquoted, so it must be a JS number and the id must be a valid identifier: id
		// spinner1 with maximum 10 gives "spinner1Max = 10;".
		jsFunc += widgetId+"Max = "+value+";";
		return jsFunc;
	}

	/**
	 * The JS code for minimum
	 * @param widget
	 * @return
	 */
	protected String getMinimumCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = MINIMUM;
		//change the value of minimum
		String value = widget.getCSSPropValue(propId).toString();
		// Same as maximum, with the suffix "Min".
		jsFunc += widgetId+"Min = "+value+";";
		return jsFunc;
	}

	/**
	 * The JS code for Value
	 * @param widget
	 * @return
	 */
	protected String getValueCode(Widget widget)
	{
		String jsFunc = "";
		String widgetId = widget.getID();
		String propId = VALUE;
		//change the value of value
		String value = widget.getCSSPropValue(propId).toString();
		jsFunc += "document.getElementById('"+widgetId+"').";
		jsFunc += "getElementsByTagName('input')[0].";
		// Unlike minimum and maximum, the value is written quoted, as the input's text.
		jsFunc += "value"+" ='"+value+"';";
		return jsFunc;
	}

}
