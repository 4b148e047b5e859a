/*
 * Turns a property change on a selection button widget into a JavaScript statement string that
 * updates the rendered element found by the widget's ID. generateCode matches the property id
 * case-insensitively and passes any id it does not recognise to the base JSGenerator. Colour, font
 * and alignment go on the element's first td, the checked and disabled state on its first input,
 * and the label on its first span. The colour methods also read the enabled flag, so
 * getEnabledCode can rebuild both colours and the disabled flag in one script.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 *	JS generator for the selection button widget.
 *
 */
public class SelectionButtonJSGenerator extends JSGenerator
{
	/**
	 * Property id shared by the dispatch in generateCode and the lookup in getSelectedCode.
	 */
	private static final String SELECTED = "selected";

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.IJSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		// Comparison ignores case, so "BGColor" and "bgcolor" both reach getBgcolorCode; unmatched
		// ids fall through to the base class.
		if (propId.equalsIgnoreCase("bgcolor"))
			return getBgcolorCode(widget);
		else if (propId.equalsIgnoreCase("enabled"))
			return getEnabledCode(widget);
		else if (propId.equalsIgnoreCase("fgcolor"))
			return getFgcolorCode(widget);
		else if (propId.equalsIgnoreCase("font"))
			return getFontCode(widget);
		else if (propId.equalsIgnoreCase("horizontalalign"))
			return getHorizontalAlignCode(widget);
		else if (propId.equalsIgnoreCase(SELECTED))
			return getSelectedCode(widget);
		else if (propId.equalsIgnoreCase("text"))
			return getTextCode(widget);
		else if (propId.equalsIgnoreCase("verticalalign"))
			return getVerticalAlignCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getBgcolorCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getBgcolorCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "bgcolor";

		// background color
		String color = widget.getCSSPropValue(propId).toString();
		String enabled = widget.getGenericPropValue("enabled").toString();
		// A disabled button overrides the stored background: enabled "false" in any case gives
		// backgroundColor = 'auto', and any other value keeps the CSS property value.
		if (enabled.equalsIgnoreCase("false")==true)
			color = "auto";
		script.append("document.getElementById('").append(widgetId).append("').style.");
		script.append("backgroundColor").append(" = '").append(color).append("';");

		return script.toString();
	}
	/**
	 * Return the JavaScript code for enabled.
	 *
	 * @param widget
	 * @return
	 */
	protected String getEnabledCode(Widget widget)
	{
    	String script = "";

    	String widgetId = widget.getID();
		// Both colour methods read this same flag, so the colour statements that come before the
		// disabled flag already match the new state.
		String enabled = widget.getGenericPropValue("enabled").toString();

		// background color
    	script += getBgcolorCode(widget);

		// text color
		script += getFgcolorCode(widget);

		// enabled
		script += "document.getElementById('"+widgetId+"').";
		script += "getElementsByTagName('input')[0].";
		// Java concatenates the boolean, so enabled "FALSE" gives
		// ...getElementsByTagName('input')[0].disabled=true; and any other value, including "true"
		// or empty, gives disabled=false.
		script += "disabled="+enabled.equalsIgnoreCase("false")+";";

    	return script;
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

		// foreground color
		String color = widget.getCSSPropValue(propId).toString();
		String enabled = widget.getGenericPropValue("enabled").toString();
		// When disabled, the label text is greyed to rgb(100,100,100) whatever fgcolor holds; the
		// colour goes on the first td, not on the outer element.
		if (enabled.equalsIgnoreCase("false")==true)
			color = "rgb(100,100,100)";
		script.append("document.getElementById('").append(widgetId).append("').");
		script.append("getElementsByTagName('td')[0].");
		script.append("style.color").append(" = '").append(color).append("';");

		return script.toString();
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getFontCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getFontCode(Widget widget)
	{
		String widgetId = widget.getID();
		String propId = "font";
		String script = "";
		String fontFamily = "";
		String fontSize = "";
		String fontStyle = "";
		String fontWeight = "";
		String textDecoration = "";

		// font, formatted as family-styles-size
		String font = widget.getGenericPropValue(propId).toString();
		if (font==null) return script;
		// The value is read from the end: the last part is the size in pixels, the part before it
		// is a comma list of styles, and everything earlier is the family. Example:
		// "Sans-Serif-bold,italic-12" splits into [Sans, Serif, bold,italic, 12], giving size
		// 12px, weight bold, style italic and family Sans-Serif. With fewer than two parts the
		// index drops below zero and ArrayIndexOutOfBoundsException is thrown.
		String[] fontProp = font.split("-");
		String[] fontCondition = fontProp[fontProp.length - 2].split(",");
		for (String str : fontCondition)
		{
			// Styles are matched after lower-casing; tokens other than bold, italic and underline
			// are ignored.
			str = str.toLowerCase();
			if (str.equals("bold") == true)
			{
				fontWeight = "bold";
			}
			else if(str.equals("italic") == true)
			{
				fontStyle = "italic";
			}
			else if (str.equals("underline") == true)
			{
				textDecoration = "underline";
			}
		}
		fontSize = fontProp[fontProp.length - 1];
		for(int i=0; i< fontProp.length - 2 ;i++)
		{
			fontFamily += fontProp[i];
			// Rejoins the family segments with '-' except after the last one, restoring hyphens
			// the split removed.
			if (i != fontProp.length - 2 - 1)
				fontFamily += "-";
		}
		// Every font property is written, empty ones included, so a bold, italic or underline that
		// the new value omits is cleared on the cell.
		String jsd = "var td = document.getElementById('"+widgetId+"').";
		jsd += "getElementsByTagName('td')[0];";
		jsd += "td.style.fontFamily = '"+ fontFamily +"';";
		jsd += "td.style.fontStyle = '" + fontStyle +"';";
		jsd += "td.style.fontWeight = '" + fontWeight +"';";
		jsd += "td.style.fontSize = '" + fontSize+ "px" + "';";
		jsd += "td.style.textDecoration = '" + textDecoration + "';";
		script = jsd;
		return script;
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getHorizontalAlignCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getHorizontalAlignCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "horizontalalign";

		// horizontal-align
		String align = widget.getCSSPropValue(propId).toString();
		// Alignment is applied as textAlign on the first td, the same cell that holds colour and
		// font.
		script.append("document.getElementById('").append(widgetId).append("').");
		script.append("getElementsByTagName('td')[0].");
		script.append("style.textAlign = ").append("'").append(align).append("';");

		return script.toString();
	}

	protected String getSelectedCode(Widget widget)
	{
		String widgetId = widget.getID();
		String selectedValue	= widget.getGenericPropValue(SELECTED).toString();

		String script = "";
		script  = "document.getElementById('"+widgetId+"').";
		// Only "false" in any case removes the checked attribute; every other value, empty
		// included, sets it. The attribute is changed, not the input's checked property.
		if (selectedValue.toLowerCase().equals("false"))
		{
			script += "getElementsByTagName('input')[0].removeAttribute('checked');";
		}
		else
		{
			script += "getElementsByTagName('input')[0].setAttribute('checked','checked'); ";
		}

		return script;
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getTextCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getTextCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "text";

		// In case the text containes line breaks.
		String breakline = "<br/>";

		// In case the text contains a pipe that should be printed as is.
		String pipe = "&#124;";

		String text = widget.getCSSPropValue(propId).toString();
		// Escaped pipes must be handled first: the regex matches a backslash followed by a pipe
		// and turns it into the &#124; entity, so the next replace, which turns every remaining
		// bare pipe into <br/>, leaves it alone. Example: one|two\|three becomes
		// one<br/>two&#124;three.
		text = text.replaceAll("\\\\\\|", pipe);
		text = text.replaceAll("\\|", breakline);
		script.append("document.getElementById('").append(widgetId).append("').");
		script.append("getElementsByTagName('span')[0].");
		// The text passes through escapeJS before it goes into the single-quoted literal, and it
		// is assigned as innerHTML of the first span so that the <br/> and the entity are
		// rendered.
		script.append("innerHTML").append(" = '").append(escapeJS(text)).append("';");

		return script.toString();
	}

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.JSGenerator#getVerticalAlignCode(com.soltano.widgets.Widget)
	 */
	@Override
	protected String getVerticalAlignCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "verticalalign";

		// vertical-align
		String align = widget.getCSSPropValue(propId).toString();
		script.append("document.getElementById('").append(widgetId).append("').");
		script.append("getElementsByTagName('td')[0].");
		// Vertical alignment also targets the first td.
		script.append("style.verticalAlign = ").append("'").append(align).append("';");

		return script.toString();
	}
}
