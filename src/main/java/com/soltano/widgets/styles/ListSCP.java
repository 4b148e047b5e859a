package com.soltano.widgets.styles;

import com.soltano.widgets.Adjuster;
import com.soltano.widgets.Widget;

/**
 * Builds inline CSS fragments for list widgets; the titled variants subtract fixed pixel amounts
 * from the widget size for the title and borders.
 */
public class ListSCP {

	//*******************************************************************************************
	//LIST
	//*******************************************************************************************
	
	
	//*******************************************
	//Plain List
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
		
		//Add padding 
		String padding = widget.getCSSPropValue("padding").toString();		
		
		// Padding is emitted unconditionally; an empty value produces "padding:; ".
		outerDivContent.append("padding:"+padding+"; ");
		
		
		//Add visibility property
		String visible = widget.getCSSPropValue("visible").toString();		
		if(!visible.equals(""))
		{
			outerDivContent.append("visibility:"+visible+"; ");
		}
		
		//Add z-index property
		String zindex = widget.getCSSPropValue("z-index").toString();		
		if(!zindex.equals(""))
		{
			outerDivContent.append("z-index:"+zindex+"; ");
		}
		
		return outerDivContent.toString();
	}
	
	//*******************************************
	//Plain List selection
	//*******************************************
	public static String setSelectionStyle(Widget widget) {

		StringBuilder style = new StringBuilder();

		//Check opacity flag
		String opaque = widget.getCSSPropValue("opaque").toString();
		// Here a non-opaque list selection gets a transparent background, while
		// getTitledListSelectionStyle uses "auto" for the same case.
		if(opaque.equals("false")){
			style.append("background-color:transparent; ");		
		} else {
			
			//Set background color
			String bgcolor = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!bgcolor.equals(""))	
				style.append("background-color:"+bgcolor+"; ");
		}
		
		
		//Add style for the border 
		String border = widget.getCSSPropValue("border").toString();		
		if(!border.equals("")){
			style.append("border-style:"+border+"; ");
		}

		
		
		//Add border-color and border-width properties if the user has
		//selected 'line' for the cornet-generic border property value 
		String bd = widget.getGenericPropValue("border").toString();
		if(bd.equalsIgnoreCase("line")){
			
			String borderColor = widget.getCSSPropValue("bordercolor").toString();		
			if(!borderColor.equals("")){
				style.append("border-color:"+borderColor+"; ");
			}
			
			String borderWidth = widget.getCSSPropValue("borderwidth").toString();		
			if(!borderWidth.equals("")){
				style.append("border-width:"+borderWidth+"; ");
			}
		
		}
		//By default we use auto border color and a 2px width if the border
		//property of cornet-generic is set to something other than line
		else
		{
			if(!bd.equals("")){

				style.append("border-color:auto; ");
				style.append("border-width:2px; ");
				
			}
			
		}
		

		//Add the font to the style
		String font = widget.getCSSPropValue("font").toString();		
		if(!font.equals(""))
		{
			// The font value is appended as is, without a "font:" prefix, so it must already be
			// complete CSS declarations ending in a semicolon.
			style.append(font);
		}
		
		
		//Add the foreground color to the style
		String fgcolor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgcolor.equals(""))
			style.append("color:"+fgcolor+"; ");	
		
		
		//Set text alignment 
		String txtAlign = widget.getCSSPropValue("horizontalalign").toString();		
		if(!txtAlign.equals(""))
			style.append("text-align:"+txtAlign+"; ");

		
		return style.toString();
	}
	
	
	


	//**
    //Determine the height of the list title inner-div element
    //*********************
	public static String getTitledListInnerDivContent(Widget c)
	{
		StringBuilder sb = new StringBuilder();
		
		//Get height value
		String stringHeight = c.getHeight();
		
		//Convert the height to integer
		int intHeight = Integer.valueOf(stringHeight);	
		
		intHeight -= 19;
		
		
		
		String computedHeight = "";
		
		// With an Adjuster present only 15 px are removed in total, otherwise 19: a height of 100
		// gives 85px or 81px respectively.
		if(Adjuster.getAdjuster() != null)
			computedHeight = String.valueOf(intHeight + 4);
		//If Adjuster is not defined we 
		//deduct an additional 4 px 
		else
			computedHeight = String.valueOf(intHeight);
			
		
		
		sb.append("height:" + computedHeight + "px; ");

		return sb.toString();
	}
    
    
	//**
	//Determine width and height of the list title element
	//*********************
	public static String getTitledListTitleStyle(Widget widget)
	{
		String titleStyleContent = "";

		// Get width value
		String stringWidth = widget.getWidth();
		// Get height value
		String stringHeight = widget.getHeight();

		
		// Convert the width to integer
		int totalWidth = Integer.valueOf(stringWidth).intValue();
		// Convert the height to integer
		int totalHeight = Integer.valueOf(stringHeight).intValue();

		// For the title width we deduct 2 px for the outer-div border,
		// and an additional 6 px for left/right padding
		totalWidth -= 8;// 2 (outer-div border) + 6 (left/right padding)

		// For the title height we deduct 2 px for the outer-div border,
		// 19 px for the cornet-list element display
		// and an additional 4 px for top/bottom padding
		totalHeight -= 25;// 2(outer-div border) + 19(cornet-list element
							// display) + 4 (top/bottom padding)

		// Convert the new width and height to string
		String width = String.valueOf(totalWidth);
		String height = String.valueOf(totalHeight);

		titleStyleContent += "width:" + width + "px; ";
		titleStyleContent += "height:" + height + "px; ";

		return titleStyleContent;
	}
    
	
	//**
	//Determine selection color for the cornet-list element
	//*********************
	public static String getTitledListSelectionStyle(Widget widget){
		
		StringBuilder style = new StringBuilder();
		

		//Check opacity flag
		String opaque = widget.getCSSPropValue("opaque").toString();
		// The opacity check compares exactly against lowercase "false".
		if(opaque.equals("false")){
			style.append("background-color:auto; ");		
		} else {
			
			//Set background color
			String bgcolor = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!bgcolor.equals(""))	
				style.append("background-color:"+bgcolor+"; ");
		}
		
		
		//Add the font to the style
		String font = widget.getCSSPropValue("font").toString();		
		if(!font.equals(""))
		{
			style.append(font);
		}
		
		
		//Add the foreground color to the style
		String fgcolor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgcolor.equals(""))
			style.append("color:"+fgcolor+"; ");	
				
		
		//Set text alignment 
		String txtAlign = widget.getCSSPropValue("horizontalalign").toString();		
		if(!txtAlign.equals(""))
			style.append("text-align:"+txtAlign+"; ");
		
		
		return style.toString();
	}
	

    //**
    // Returns enabled style content
    //
    //*********************************
    public static String getEnabledStyle(Widget w)
    {

    	StringBuilder buff = new StringBuilder();
		
		String enabled = w.getCSSPropValue("enabled").toString();		
		// Returns the bare word "disabled" for use as an attribute, or an empty string when
		// enabled; the comparison ignores case.
		if(enabled.equalsIgnoreCase("false"))
			buff.append("disabled");//gray out the element
		
		return buff.toString();
	
    }

}
