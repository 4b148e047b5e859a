package com.soltano.widgets.styles;

import com.soltano.widgets.Adjuster;
import com.soltano.widgets.Widget;

/**
 * This class generates the CSS content of the table widget. 
 */
public class TableSCP {
	
	//the total CSS style content for the outer div of table widget normally.
	public static String getOuterDivNormContent(Widget widget){
		
		String width = "";                 
		String height = "";                
		StringBuffer style = new StringBuffer();  
		
		//the following are used in total CSS style
		width = widget.getWidth();
		height = widget.getHeight();
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		
		// The shared part is appended after the size entries, so width and height are written only
		// once per outer div.
		style.append(getOuterDivContent(widget));
		
	    return style.toString();
	}
	
	//the total CSS style content for the outer div of table widget when the border generic property is 'titled'.
	public static String getOuterDivTitledContent(Widget widget){
		
		String width = "";                 
		String height = "";                
		StringBuffer style = new StringBuffer();  
		
		//the following are used in total CSS style
		width = widget.getWidth();
		// The titled variant is 2px shorter. For example, a height of 120 gives 118px. The height
		// must parse as an integer.
		height =  String.valueOf(Integer.valueOf(widget.getHeight())-2);
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		
		style.append(getOuterDivContent(widget));
		
	    return style.toString();
	}

	//content of CSS style for the outer div without width and height style.
	public static String getOuterDivContent(Widget widget){
		
		// Width and height are deliberately left out, so callers prepend their own, as the Norm
		// and Titled variants do.
		StringBuffer style = new StringBuffer();  
		
		style.append(widget.getCSSPropValue("location")+"; ");
		
		String whole = widget.getCSSPropValue("padding").toString();
		if(!whole.equals(""))
			style.append("padding:" + whole + "; ");
			
		whole = widget.getCSSPropValue("border").toString();
		if(!whole.equals(""))
			style.append("border-style:" + whole + "; ");
		
		String genBorder = widget.getGenericPropValue("border").toString();
		if(genBorder.equalsIgnoreCase("line")){
			String color = widget.getCSSPropValue("bordercolor").toString();
			if(!color.equals(""))
				style.append("border-color:" + color + "; ");
			String borderWidth = widget.getCSSPropValue("borderwidth").toString();
			if(!borderWidth.equals(""))
				style.append("border-width:" + borderWidth + "; ");
		}
		else if(!genBorder.equalsIgnoreCase("titled") && !genBorder.equals("")){
			//if generic property 'border' is set but isn't 'line' or 'titled', a default border 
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

	//the total CSS style content for the div in table widget whose width and height changeable.
	public static String getInnerDivSize(Widget widget){

		StringBuffer style = new StringBuffer();  

		// The height is passed through unparsed, so it is not checked for being numeric here.
		String height = widget.getHeight();
		style.append("height:" + height + "px" + "; ");
		String overflow = widget.getCSSPropValue("scrollable").toString();
		if(!overflow.equals(""))
			style.append("overflow:" + overflow + "; ");
		return style.toString();
	}
	
	//the total CSS style content for the inner div of table widget.
	public static String getInnerDivContent(Widget widget){

		String width = "";                 
		String height = "";                
		StringBuffer style = new StringBuffer();  
		// Both dimensions must parse as integers. For example, 200x150 gives a height of 136px and
		// a width of 198px.
		height =  String.valueOf(Integer.valueOf(widget.getHeight())-14);
		style.append("height:" + height + "px" + "; ");
		width =  String.valueOf(Integer.valueOf(widget.getWidth())-2);
		style.append("width:" + width + "px" + "; ");

		return style.toString();
	}

	//the total CSS style content for the titled div of table widget.
	public static String getTitledDivContent(Widget widget){
		
		String height = "";                
		StringBuffer style = new StringBuffer();
		
		// For example, a height of 120 gives 90px, or 89px without an adjuster.
		height =  String.valueOf(Integer.valueOf(widget.getHeight())-30);
		// minus 1 more if adjuster doesn't exist.
		if(Adjuster.getAdjuster() == null)
			height = String.valueOf(Integer.valueOf(height) - 1);
		style.append("height:" + height + "px" + "; ");
		
		return style.toString();
	}

	//the total CSS style content for 'table' body but not table's inner content like td.
	public static String getTableContent(Widget widget){

		StringBuffer style = new StringBuffer();  
		
		// A 1px solid black border is always emitted, whatever the widget's border properties say.
		style.append("border:1px solid black; ");
		String color = widget.getCSSPropValue("fgcolor").toString();
		if(!color.equals(""))
			style.append("color:" + color + "; ");
		String space = widget.getCSSPropValue("interCellSpacing").toString();
		if(!space.equals(""))
			style.append("border-spacing:" + space + "; ");
		String width = widget.getCSSPropValue("tablewidth").toString();
		// This check runs after toString() has already been called, so width cannot be null at
		// this point.
		if(width != null && !width.equals(""))
			style.append("width:" + width + "px" + "; ");
		
		return style.toString();
	}
}
