package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * Builds inline CSS and attribute fragments for selection buttons, in both plain and toolbar form.
 */
public class SelectionButtonSCP {
	//*******************************************************************************************
	//SELECTION BUTTON
	//*******************************************************************************************

//*******************************************
	//Plain Selection Button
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
		
		String enabled = widget.getCSSPropValue("enabled").toString();
		// A disabled button is always transparent, whatever its opaque and bgcolor values.
		if(enabled.equalsIgnoreCase("false"))
			outerDivContent.append("background-color:transparent; ");
		else if(opaque.equals("false")){
			outerDivContent.append("background-color:transparent; ");		
		} else {
			String color = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!color.equals(""))
				outerDivContent.append("background-color:"+color+"; ");
		}
		
		//Add padding to the style 
		String padding = widget.getCSSPropValue("padding").toString();
		outerDivContent.append("padding: "+padding+"; ");
		
		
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
	//Toolbar Selection Button
	//*******************************************
	public static String getToolbarDivContent(Widget widget) {

		// Unlike the plain version this omits location and z-index, since its placement comes from
		// the toolbar.
		StringBuilder toolbarDivContent = new StringBuilder();
		
		//Add widget style 
		String width = widget.getWidth();
		String height = widget.getHeight();	
		
		toolbarDivContent.append("width:"+width+"px; ");
		toolbarDivContent.append("height:"+height+"px; ");

		//Add widget opacity 
		String opaque = widget.getCSSPropValue("opaque").toString();
		
		String enabled = widget.getCSSPropValue("enabled").toString();
		if(enabled.equalsIgnoreCase("false"))
			toolbarDivContent.append("background-color:transparent; ");
		else if(opaque.equals("false")){
			toolbarDivContent.append("background-color:transparent; ");		
		} else {
			String color = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!color.equals(""))
				toolbarDivContent.append("background-color:"+color+"; ");
		}
		
		
		
		//Add padding to the style 
		String padding = widget.getCSSPropValue("padding").toString();
		toolbarDivContent.append("padding: "+padding+"; ");
		
		
		//Add visibility to the style
		String visible = widget.getCSSPropValue("visible").toString();		
		if(!visible.equals(""))
			toolbarDivContent.append("visibility:"+visible+"; ");
		
		
		return toolbarDivContent.toString();
	}
	
	
	
	
	//*******************************************
	//Selection Button Table Content
	//*******************************************
	public static String getTableContentStyle(Widget widget) {

		StringBuilder style = new StringBuilder();
		
		//Add the foreground color to the selection button table
		String fgColor = widget.getCSSPropValue("fgcolor").toString();
		
		//Add disabling handling
		String enabled = widget.getCSSPropValue("enabled").toString();
		// A disabled button always gets gray text, ignoring fgcolor.
		if(enabled.equalsIgnoreCase("false"))
			style.append("color:rgb(100,100,100); ");
		else if(!fgColor.equals(""))
			style.append("color:"+fgColor+"; ");	
		
		//Add the font to the style
		String font = widget.getCSSPropValue("font").toString();		
		if(!font.equals(""))
		{
			// The font value is appended without a "font:" prefix and must already be complete
			// declarations.
			style.append(font);
		}
		
		
		//Set text alignment 
		String txtAlign = widget.getCSSPropValue("horizontalalign").toString();		
		if(!txtAlign.equals(""))
			style.append("text-align:"+txtAlign+"; ");
		
		//Set vertical-align property
		String vAlign = widget.getCSSPropValue("verticalalign").toString();
		
		if(!vAlign.equals(""))
			style.append("vertical-align:" + vAlign + "; ");
		
		return style.toString();
	}
	
	
	//***********
	//Returns the quoted selection state, followed by
	//"checked" when the button is selected
	//**********
	public static String getSelectionValue(Widget cornet){
		
		StringBuilder values = new StringBuilder();

		
		String state = cornet.getCSSPropValue("selected").toString();
		
		//Add the quoted selection state
		values.append("\"" + state + "\" ");
		
		if(state.equals("true"))
			values.append("checked");		
		
		return values.toString();		
	}
	
	

    //**
    // Returns enabled style content
    //
    //*********************************
    public static String getEnabledStyle(Widget w)
    {

    	StringBuilder buff = new StringBuilder();
		
		String enabled = w.getCSSPropValue("enabled").toString();		
		if(enabled.equalsIgnoreCase("false"))
			buff.append("disabled");//gray out the element
		
		return buff.toString();
	
    }
    

    //**
    // Returns text content of this widget
    // (escaped pipes become &#124;, other pipes become line breaks)
    //*********************************
    public static String getTextContent(Widget w)
    {
  
		String text = w.getCSSPropValue("text").toString(); 			
		// The regex matches a backslash followed by a pipe, so "a\|b|c" becomes "a&#124;b<br/>c";
		// this must run before the plain pipe replacement or the escaped pipes would also become
		// line breaks.
		String enText = text.replaceAll("\\\\\\|", "&#124;");			
	
		text = enText.replaceAll("\\|","<br/>");	
		
		return text;
    }

}
