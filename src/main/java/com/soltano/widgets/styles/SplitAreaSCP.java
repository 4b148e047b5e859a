package com.soltano.widgets.styles;

import com.soltano.widgets.Adjuster;
import com.soltano.widgets.Widget;

/**
 * This class generates the CSS content of the split area widget. 
 */
public class SplitAreaSCP {
	
	/* get the CSS style content of the outer div. */
	public static String getOuterDivContent(Widget widget){
		// The result is a chain of "name:value; " pairs. Empty CSS properties are skipped, so an
		// unset property leaves the browser default in place.
		String height = "";
		String width = "";
		String bgcolor = "";
		StringBuilder style = new StringBuilder();
		//the following are used in total CSS style
		width = widget.getWidth();
		height = widget.getHeight();
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		style.append(widget.getCSSPropValue("location")+"; ");
		
		// Only the exact lowercase "false" counts as not opaque. Any other value, including
		// "False", falls through to the bgcolor branch.
		if(widget.getCSSPropValue("opaque").toString().equals("false")){
			style.append("background-color:auto; ");
		}
		else
		{
			bgcolor = widget.getCSSPropValue("bgcolor").toString();
			if(!bgcolor.equals(""))
				style.append("background-color:" + bgcolor + "; ");
		}
		
		String cssBorder = widget.getCSSPropValue("border").toString();
		if(!cssBorder.equals(""))
			style.append("border-style:" + cssBorder + "; ");
		
		// The generic 'border' decides which border details apply. "line" takes colour and width
		// from the CSS properties. Any other non-empty value gets a fixed auto colour and a 2px
		// width. An empty value adds nothing.
		String genBorder = widget.getGenericPropValue("border").toString();
		if(genBorder.equalsIgnoreCase("line")){
			String borderColor = widget.getCSSPropValue("bordercolor").toString();
			if(!borderColor.equals(""))
				style.append("border-color:" + borderColor + "; ");
			String borderWidth = widget.getCSSPropValue("borderwidth").toString();
			if(!borderWidth.equals(""))
				style.append("border-width:" + borderWidth + "; ");
		}
		else if(!genBorder.equals("")){
			//if generic property 'border' is set but isn't 'line', a default border 
			//setting with automatic color and two pixels width is used.
			style.append("border-color:auto; ");
			style.append("border-width:2px; ");
		}
		
		String padding = widget.getCSSPropValue("padding").toString();
		if(!padding.equals("")){
			style.append("padding:" + padding + "; ");
		}
		
		String visible = widget.getCSSPropValue("visible").toString();
		if(!visible.equals(""))
			style.append("visibility:" + visible + "; ");
		
		String index = widget.getCSSPropValue("z-index").toString();
		if(!index.equals(""))
			style.append("z-index:" + index + "; ");
			
		return style.toString();
	}
	
	/**
	 * get the CSS style content of the split area's title inner div border. 
	 */
	public static String getTitleAreaInnerDivBorder(Widget widget){
		// Integer.valueOf throws NumberFormatException if the height is empty or not a whole
		// number. For example, a height of 200 gives 186px.
		int height = Integer.valueOf(widget.getHeight());
		String dheight = String.valueOf(height - 14);
		
		StringBuilder style = new StringBuilder();
		style.append("height:" + dheight + "px" + "; ");
		return style.toString();
	}
	
	/**
	 * get the CSS style content of the split area's title div. 
	 */
	public static String getTitleHeightStyle(Widget widget){
		// For example, a height of 200 gives 175px, or 174px when no adjuster exists. A height
		// below 25 gives a negative CSS height.
		int height = Integer.valueOf(widget.getHeight());
		String theight = String.valueOf(height - 25);
		// one pixel less if no adjuster exists.
		if(Adjuster.getAdjuster() == null)
			theight = String.valueOf(Integer.valueOf(theight) - 1);
		
		StringBuilder style = new StringBuilder();
		style.append("height:" + theight + "px" + "; ");
		return style.toString();
	}
}
