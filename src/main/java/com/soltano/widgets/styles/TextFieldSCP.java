/*
 * Builds inline CSS declaration strings and attribute keywords for a text field's input element
 * from the widget's CSS and generic properties. getInputContent appends location, size,
 * background, border, colour, font, alignment, visibility and z-index, then ends with a padding
 * shorthand. That padding is derived from the widget height and a comma-separated generic padding
 * value, so the text sits near the vertical middle of the field. getEditableState and
 * getEnabledStyle return "readonly" or "disabled" or an empty string. All methods are static and
 * keep no shared state.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * This is the specified StyleContentProvider for widget textField. 
 */
public class TextFieldSCP {
	
	/**
	 * Style content for widget textField's input element.
	 * 
	 * @return The content
	 */
	public static String getInputContent(Widget widget) {

		StringBuffer style = new StringBuffer();  
		String width = "";                 
		String height = "";
		String position = "";
		String fgcolor = "";                
		
		position = widget.getCSSPropValue("location").toString();
		style.append(position + "; ");

		width = widget.getWidth();
		height = widget.getHeight();
		style.append("width:" + width + "px" + "; ");
		style.append("height:" + height + "px" + "; ");
		
		// Only the exact string "false" makes the background transparent; otherwise bgcolor is
		// used when non-empty.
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
		
		// Generic border "line" (any case) uses the configured colour and width; other non-empty
		// values fall back to auto colour and 2px.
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
			
		// Font is appended without a trailing "; ", so the value must supply its own separator.
		String font = widget.getCSSPropValue("font").toString();
		if(!font.equals("")) 
			style.append(font);

		String textAlign = widget.getCSSPropValue("horizontalalign").toString();
		if(!textAlign.equals(""))
			style.append("text-align:" + textAlign + "; ");

		String visible = widget.getCSSPropValue("visible").toString();
		if(!visible.equals(""))
			style.append("visibility:" + visible + "; ");
		
		String index = widget.getCSSPropValue("z-index").toString();
		if(!index.equals(""))
			style.append("z-index:" + index + "; ");
		
		// The generic padding is split on commas in the order top, left, right, bottom; only a
		// value with exactly four parts is used, so "2,3" or an empty value leaves all four sides
		// at "0".
		String padding = widget.getGenericPropValue("padding").toString();
		String[] paddings = padding.split(",");
		String toppadd = "0";
		String leftpadd = "0";
		String rightpadd = "0";
		String bottompadd = "0";
		
		if(paddings.length == 4) {
			toppadd = paddings[0];
			leftpadd = paddings[1];
			rightpadd = paddings[2];
			bottompadd = paddings[3];
		}
		// the top padding places the text near the vertical middle of the widget
		String paddingTop = String.valueOf(Integer.parseInt(widget.getHeight())/2 - 10 + Integer.parseInt(toppadd));
		// With integer division, a height of 40 and a top padding of 2 give 40/2 - 10 + 2 = 12px;
		// a height of 25 gives 12 - 10 + 2 = 4px. A non-numeric height or top part makes
		// Integer.parseInt throw NumberFormatException.
		style.append("padding:" + paddingTop + "px " + bottompadd + "px " + rightpadd + "px " + leftpadd + "px; ");		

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
		// Only the exact, case-sensitive string "false" yields "readonly".
		if(editable.equals("false"))
			style.append("readonly");
		return style.toString();
	}
	
	public static String getEnabledStyle(Widget widget){
		StringBuilder style = new StringBuilder();
		String enabled = "";
		
		enabled = widget.getCSSPropValue("enabled").toString();
		// Compared ignoring case, so "False" or "FALSE" also yields "disabled"; any other value
		// yields an empty string.
		if(enabled.equalsIgnoreCase("false"))
			style.append("disabled");
		
		return style.toString();
	}

}
