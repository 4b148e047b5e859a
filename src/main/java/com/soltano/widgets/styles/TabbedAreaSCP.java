package com.soltano.widgets.styles;

import com.soltano.widgets.Adjuster;
import com.soltano.widgets.Widget;

/**
 * This class generates the CSS content of the TabbedArea widget. 
 */
public class TabbedAreaSCP {

	//the total CSS style content for the outer div of tabbedArea widget. 
	public static String getOuterDivContent(Widget widget){
		
		String width = "";                 
		String height = "";                
		StringBuffer style = new StringBuffer();  

		width = widget.getWidth();
		height = widget.getHeight();
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		style.append(widget.getCSSPropValue("location")+"; ");
		
		// Padding comes before the background here, while SplitAreaSCP writes it after the border.
		// Each property is still emitted at most once, so the order does not change the result.
		String whole = widget.getCSSPropValue("padding").toString();
		if(!whole.equals(""))
			style.append("padding:" + whole + "; ");
		
		// Only the exact lowercase "false" suppresses bgcolor.
		if(widget.getCSSPropValue("opaque").toString().equals("false")){
			style.append("background-color:auto; ");
		}
		else{
			String color = widget.getCSSPropValue("bgcolor").toString();
			if(!color.equals(""))
				style.append("background-color:" + color + "; ");
		}
			
		whole = widget.getCSSPropValue("border").toString();
		if(!whole.equals(""))
			style.append("border-style:" + whole + "; ");
		
		// A generic border of "line" uses the configured colour and width. Any other non-empty
		// value falls back to an auto colour and 2px. An empty value adds nothing.
		String genBorder = widget.getGenericPropValue("border").toString();
		if(genBorder.equalsIgnoreCase("line")){
			String color = widget.getCSSPropValue("bordercolor").toString();
			if(!color.equals(""))
				style.append("border-color:" + color + "; ");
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
		
		String visible = widget.getCSSPropValue("visible").toString();
		if(!visible.equals(""))
			style.append("visibility:" + visible + "; ");
		
		String index = widget.getCSSPropValue("z-index").toString();
		if(!index.equals(""))
			style.append("z-index:" + index + "; ");
		
		return style.toString();
	}
	
	//the total CSS style content for all inner div of tabbedArea widget.
	public static String getInnerDivContent(Widget widget){
		
		int height = 0;                   
		StringBuffer style = new StringBuffer();  
		// This throws NumberFormatException if the height is not a whole number. For example, a
		// height of 300 gives 286px.
		height = Integer.valueOf(widget.getHeight());
		String dheight = String.valueOf(height - 14);
		style.append("height:" + dheight + "px" + "; ");
		return style.toString();
	}
	
	//the total CSS style content for all title div of tabbedArea widget.
	public static String getTitleContent(Widget widget){
		
		// This always returns an empty string.
		StringBuffer style = new StringBuffer();
		return style.toString();
	}
	
	//the total CSS style content for the tab table div of tabbedArea widget.
	public static String getTabTableContent(Widget widget){

		int height = 0;                
		StringBuffer style = new StringBuffer();  
		height = Integer.valueOf(widget.getHeight());
		// minus 1 more if adjuster doesn't exist.
		String dheight = String.valueOf(height - 24);
		if(Adjuster.getAdjuster() == null)
			dheight = String.valueOf(Integer.valueOf(dheight) - 1);
		style.append("height:" + dheight + "px" + "; ");
		
		return style.toString();
	}

}
