/*
 * Generates JavaScript for a single tab of a tabbed area. It touches two elements: the tab header,
 * found by the widget's ID, which receives tabBackground, tabForeground and tabName, and the
 * content panel, found by the ID with "Content" appended, which receives bgcolor and opaque. The
 * tab foreground depends on the parent's enabled flag, which TabbedAreaJSGenerator relies on to
 * grey every tab. Other property ids go to the base JSGenerator.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * JS generator for the Tab widget.
 *
 *
 */
public class TabJSGenerator extends JSGenerator
{
	protected final String TABBACKGROUND = "tabBackground"; //$NON-NLS-1$
	protected final String TABFOREGROUND = "tabForeground"; //$NON-NLS-1$
	protected final String TABNAME = "tabName"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.soltano.widgets.js.IJSGenerator#generateCode(com.soltano.widgets.Widget, java.lang.String)
	 */
	@Override
	public String generateCode(Widget widget, String propId)
	{
		if (propId.equalsIgnoreCase("bgcolor"))
			return getBgcolorCode(widget);
		else if (propId.equalsIgnoreCase("opaque"))
			return getOpaqueCode(widget);
		else if (propId.equalsIgnoreCase(TABBACKGROUND))
			return getTabBackgroundCode(widget);
		else if (propId.equalsIgnoreCase(TABFOREGROUND))
			return getTabForegroundCode(widget);
		else if (propId.equalsIgnoreCase(TABNAME))
			return getTabNameCode(widget);
		else
			return super.generateCode(widget, propId);
	}

	/**
	 * Return the JS code for {@link Widget}'s bgcolor property.
	 *
	 * @param widget
	 * @return
	 */
	@Override
	protected String getBgcolorCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "bgcolor";

		// background color
		String color = widget.getCSSPropValue(propId).toString();
		// Targets the content panel, not the tab header; header colour is set by
		// getTabBackgroundCode. Example: id tab1 looks up 'tab1Content'.
		script.append("document.getElementById('").append(widgetId).append("Content').style.");
		script.append("backgroundColor").append(" = '").append(color).append("';");
		return script.toString();
	}

	/**
	 * Return the JS code for {@link Tab}'s opaque property.
	 *
	 * @param widget
	 * @return
	 */
	@Override
	protected String getOpaqueCode(Widget widget)
	{
		String widgetId = widget.getID();
		StringBuffer script = new StringBuffer();
		String propId = "opaque";
		String color = "";

		// background color
		String opaque = widget.getGenericPropValue(propId).toString();

		// Any opaque value other than "false" copies bgcolor onto the panel. For "false" the
		// colour stays empty, and assigning '' to style.backgroundColor clears the inline colour.
		if (!opaque.equalsIgnoreCase("false"))
		{
			color = widget.getCSSPropValue("bgcolor").toString();
		}
		script.append("document.getElementById('").append(widgetId).append("Content').style.");
		script.append("backgroundColor").append(" = '").append(color).append("';");
		return script.toString();
	}

	/**
	 * Return the JS code for {@link Widget}'s tabBackground property.
	 *
	 * @param widget
	 * @return
	 */
	protected String getTabBackgroundCode(Widget widget)
	{
		String script = "";
		String widgetId = widget.getID();
		String propId = TABBACKGROUND;
		String color = widget.getCSSPropValue(propId).toString();
		script += "document.getElementById('"+widgetId+"').style.";
		script += "backgroundColor = '"+color+"';";
		return script;
	}

	/**
	 * Return the JS code for {@link Widget}'s tabForeground property.
	 *
	 * @param widget
	 * @return
	 */
	protected String getTabForegroundCode(Widget widget)
	{
		String script = "";
		String widgetId = widget.getID();
		String propId = TABFOREGROUND;
		String color = widget.getCSSPropValue(propId).toString();
		// Reads enabled from the parent, not from the tab, so getParent() must return a widget.
		// When the parent's value is "false" the header text is greyed to rgb(100,100,100) and
		// tabForeground is ignored.
		String enabled = widget.getParent().getGenericPropValue("enabled").toString();
		if (enabled.equalsIgnoreCase("false")==true)
			color = "rgb(100,100,100)";
		script += "document.getElementById('"+widgetId+"').style.";
		script += "color = '"+color+"';";
		return script;
	}

	/**
	 * Private, so it is reached only through generateCode; the name passes through escapeJS and
	 * becomes the header's innerHTML.
	 */
	private String getTabNameCode(Widget widget)
	{
		String script = "";
		String widgetId = widget.getID();
		String propId = TABNAME;
		String content = widget.getCSSPropValue(propId).toString();
		script += "document.getElementById('"+widgetId+"').";
		script += "innerHTML = '"+escapeJS(content)+"';";
		return script;
	}
}
