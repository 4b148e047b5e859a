/*
 * Builds inline CSS declaration strings and attribute keywords for a text box's input element from
 * the widget's CSS and generic properties. getInputContent reads location, size, background,
 * border, colour, font, alignment, padding, overflow, visibility and z-index in a fixed order and
 * joins them as "name:value; " pairs, skipping most empty values. getEditableState and
 * getEnabledStyle each return a single keyword or an empty string. All methods are static and
 * share no state, so they can be called in any order.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * This is the textBox's specified StyleContentProvider, to provide the css style content for 
 * textBox's input tag.
 */
public class TextBoxSCP {
	
	/**
	 * Style content for textBox's description input.
	 * 
	 * @return The content
	 */
	public static String getInputContent(Widget widget) {

		StringBuffer style = new StringBuffer();  
		String width = "";                 
		String height = "";
		String position = "";
		String fgcolor = "";                
		
		// The location value is appended without a property name, so it must already carry its own
		// declarations.
		position = widget.getCSSPropValue("location").toString();
		style.append(position + "; ");

		width = widget.getWidth();
		height = widget.getHeight();
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		
		// Only the exact, case-sensitive string "false" makes the background transparent; any
		// other value, including empty, falls through to bgcolor, which is written only when
		// non-empty.
		if(widget.getCSSPropValue("opaque").toString().equals("false")){
			style.append("background-color:transparent; ");
		}
		else{
			String color = widget.getCSSPropValue("bgcolor").toString();
			if(!color.equals(""))
				style.append("background-color:" + color + "; ");
		}
			
		String border = widget.getCSSPropValue("border").toString();
		if(!border.equals(""))
			style.append("border-style:" + border + "; ");
		
		// Generic border "line" (any case) uses the configured colour and width; any other
		// non-empty value gets auto colour and a 2px width; empty adds nothing beyond
		// border-style.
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
			style.append("border-color:auto; ");
			style.append("border-width:2px; ");
		}

		fgcolor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgcolor.equals(""))
			style.append("color:" + fgcolor + "; ");
			
		// Font is appended with no "; " added, so the value must end with its own separator.
		String font = widget.getCSSPropValue("font").toString();
		if(!font.equals("")) 
			style.append(font);

		String textAlign = widget.getCSSPropValue("horizontalalign").toString();
		if(!textAlign.equals(""))
			style.append("text-align:" + textAlign + "; ");

		String padding = widget.getCSSPropValue("padding").toString();
		// Padding is written unconditionally, so an empty value yields "padding:; ".
		style.append("padding:" + padding + "; ");
			
		String overflow = widget.getCSSPropValue("scrollable").toString();
		if(!overflow.equals(""))
			style.append("overflow:" + overflow + "; ");

		String visible = widget.getCSSPropValue("visible").toString();
		if(!visible.equals(""))
			style.append("visibility:" + visible + "; ");
		
		String index = widget.getCSSPropValue("z-index").toString();
		if(!index.equals(""))
			style.append("z-index:" + index + "; ");
		
		return style.toString();
	} 
	
	/**
	 * Get the editable state.
	 * 
	 * @param widget The widget which wants to know about this state.
	 * @return The current state, value "" or "readonly".
	 */
	public static String getEditableState(Widget widget) {
		StringBuffer style = new StringBuffer();  
		String editable = "";
			
		editable = widget.getCSSPropValue("editable").toString();
		// Only the exact string "false" yields "readonly"; every other value, including "FALSE",
		// yields an empty string.
		if(editable.equals("false"))
			style.append("readonly");
		return style.toString();
	}
	
	public static String getEnabledStyle(Widget widget){
		StringBuilder style = new StringBuilder();
		String enabled = "";
		
		// Unlike the editable check, this comparison ignores case, so "FALSE" also yields
		// "disabled".
		enabled = widget.getCSSPropValue("enabled").toString();
		if(enabled.equalsIgnoreCase("false"))
			style.append("disabled");
		
		return style.toString();
	}

}
