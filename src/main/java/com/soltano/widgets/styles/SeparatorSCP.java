/*
 * Builds inline CSS declaration strings for a separator widget from its properties: the outer div
 * with position, size, background, color, visibility and z-index, the line itself sized by
 * orientation, and two toolbar variants. Each method reads the widget independently and returns a
 * fresh string, with no shared state and no required call order.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

public class SeparatorSCP {

	//*******************************************************************************************
	//SEPARATOR
	//*******************************************************************************************
	
	
	//*******************************************
	//Plain Separator
	//*******************************************
	public static String getOuterDivContent(Widget widget) {

		StringBuilder outerDivContent = new StringBuilder();
		
		//Location Property (SCP only)
		outerDivContent.append(widget.getCSSPropValue("location") + ";");

		//Add widget style 
		String width = widget.getWidth();
		String height = widget.getHeight();	
		
		outerDivContent.append("width:"+width+"px; ");
		outerDivContent.append("height:"+height+"px; ");
		

		//Add widget opacity 
		String opaque = widget.getCSSPropValue("opaque").toString();
		// Only the exact lowercase "false" selects background-color:auto; any other value, empty
		// included, uses bgcolor, which is written only when non-empty, so an opaque widget
		// without bgcolor gets no background rule.
		if(opaque.equals("false")){
			outerDivContent.append("background-color:auto; ");		
		} else {
			String color = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!color.equals(""))
				outerDivContent.append("background-color:"+color+"; ");
		}
		
		
		//Set font color
		String fgColor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgColor.equals("")){
			outerDivContent.append("color:"+fgColor+"; ");
		}
		

		//Add visibility to the style
		String visible = widget.getCSSPropValue("visible").toString();		
		if(!visible.equals(""))
			outerDivContent.append("visibility:"+visible+"; ");
		
	    //Add z-index property if set
		String zindex = widget.getCSSPropValue("z-index").toString();
		if(!zindex.equals(""))
			outerDivContent.append("z-index:"+zindex+"; ");
		
		return outerDivContent.toString();
	}
	
	//*******************************************
	//Separator Orientation
	//*******************************************
	public static String getOrientationStyle(Widget widget) {

		StringBuilder style = new StringBuilder();
		
		
		//Add orientation property
		String orientation = widget.getCSSPropValue("orientation").toString();
		

		// Vertical is matched ignoring case, and every other orientation, empty included, is
		// horizontal. For a 40x100 widget, vertical gives "width:3px; height:98px;" and horizontal
		// gives "width:38px; height:3px;"; a dimension that is not a plain integer makes parseInt
		// throw NumberFormatException.
		if(orientation.equalsIgnoreCase("vertical")){
			style.append("width:3px; height:"+(Integer.parseInt(widget.getHeight())-2)+"px;");
		} else {
			style.append("width:"+(Integer.parseInt(widget.getWidth())-2)+"px; height:3px;");
			
		}
		
		//Add foreground color
		String fgcolor = widget.getCSSPropValue("fgcolor").toString();
		
		// The line is painted by its background, so the foreground color becomes background-color,
		// written without a trailing semicolon.
		if(!fgcolor.equals(""))
			style.append("background-color:"+fgcolor);
		
		
		
		return style.toString();
	}
	


	//**
    //Determine the border style of the toolbar separator
    //*********************
	public static String getToolbarBorderStyle(Widget c)
	{
		StringBuilder sb = new StringBuilder();
		

		//Check widget opacity 
		String opaque = c.getCSSPropValue("opaque").toString();
		// Same opacity rule as the outer div, but without location, size, visibility or z-index.
		if(opaque.equals("false")){
			sb.append("background-color:auto; ");		
		} else {
			String color = c.getCSSPropValue("bgcolor").toString();		
			
			if(!color.equals(""))
				sb.append("background-color:"+color+"; ");
		}
		
		//Set font color
		String fgColor = c.getCSSPropValue("fgcolor").toString();
		if(!fgColor.equals("")){
			sb.append("color:"+fgColor+"; ");
		}
			

		return sb.toString();
	}
    
    
	//**
	//Determine the content style of the toolbar separator
	//*********************
	public static String getToolbarContentStyle(Widget c)
	{

		String fgColor = c.getCSSPropValue("fgcolor").toString();		
		String style = "";
		
		// An empty fgcolor yields an empty string, so no style is applied.
		if(!fgColor.equals(""))
			style = "background-color:" +fgColor;

		return style;
	}
    

}
