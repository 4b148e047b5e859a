package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * Builds inline CSS fragments for image widgets from the widget's CSS and generic property values;
 * every method is static and returns a string ready to be placed in a style attribute.
 */
public class ImageSCP {
	//*******************************************************************************************
	//IMAGE
	//*******************************************************************************************

//*******************************************
	//Plain Image
	//*******************************************
	public static String getOuterDivContent(Widget widget) {

		// Declarations are appended in a fixed order, so a later declaration of the same property
		// would override an earlier one in the browser.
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
		
		// Padding is always emitted, even when empty, giving "padding:; " which the browser drops
		// as an invalid declaration.
		outerDivContent.append("padding:"+padding+"; ");

		
		//Add widget opacity 
		String opaque = widget.getCSSPropValue("opaque").toString();
		// Only the exact lowercase string "false" counts as non-opaque; any other value, including
		// "FALSE", falls through to the bgcolor branch.
		if(opaque.equals("false")){
			outerDivContent.append("background-color:transparent; ");		
		} else {
			String color = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!color.equals(""))
				outerDivContent.append("background-color:"+color+"; ");
		}
		
		//Add style for the border 
		String border = widget.getCSSPropValue("border").toString();		
		if(!border.equals("")){
			outerDivContent.append("border-style:"+border+"; ");
		}

		
		
		//Add border-color and border-width properties if the user has
		//selected 'line' for the cornet-generic border property value 
		String bd = widget.getGenericPropValue("border").toString();
		// The generic border value, not the CSS one, decides whether the explicit color and width
		// are used; the comparison ignores case, so "Line" also matches.
		if(bd.equalsIgnoreCase("line")){
			
			String borderColor = widget.getCSSPropValue("bordercolor").toString();		
			if(!borderColor.equals("")){
				outerDivContent.append("border-color:"+borderColor+"; ");
			}
			
			String borderWidth = widget.getCSSPropValue("borderwidth").toString();		
			if(!borderWidth.equals("")){
				outerDivContent.append("border-width:"+borderWidth+"; ");
			}
		}
		//By default we use auto border color and a 2px width if the border
		//property of cornet-generic is set to something other than line
		else
		{
			// An empty generic border adds nothing, so the border-style from the CSS property is
			// left with browser defaults.
			if(!bd.equals("")){
				outerDivContent.append("border-color:auto; ");
				outerDivContent.append("border-width:2px; ");
			}
		}
		
		
		
		
		//Add the foreground color
		String fgcolor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgcolor.equals(""))
			outerDivContent.append("color:"+fgcolor+"; ");	
		
		
		

		String font = widget.getCSSPropValue("font").toString();		
		if(!font.equals(""))
		{
			outerDivContent.append(font);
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
	
	
	//**
    //Set the CSS text-align style property based on the caption-alignment
    //horizontalalign property. This style is needed by the IE to make the
    //horizontalalign property work. In the case of FF, text-align property
    //required by the !IE is not set and horizontal alignment works fine. 
    //Thus, the IE property supercedes the !IE property
    //********************
    public static String getImageHAlignStyle(Widget c)
    {

    	String boxStyle = "";
    	
    	//Add the caption alignment only if a horizontal alignment is set
		//******************
		String txtAlign = c.getCSSPropValue("horizontalalign").toString();
		if(!txtAlign.equals(""))
			boxStyle = "text-align:"+txtAlign+"; ";
			
		return boxStyle;
	
    }
	
	
	
	

	//*******************************************
	//CornetImageAlignment
	//*******************************************
	public static String getImageAlignmentStyle(Widget widget) {

		StringBuilder style = new StringBuilder();
		
		
		//horizontal-align -- corresponds to CSS property text-align
		//In order for alignment to work in the cornet-image component
		//we have to set the text-align property on the outer-div
		//Set text alignment 
		String txtAlign = widget.getCSSPropValue("horizontalalign").toString();	
		
		
		
		if(!txtAlign.equals(""))
			style.append("text-align:" + txtAlign + "; ");

		
		//Set vertical-align property
		String vAlign = widget.getCSSPropValue("verticalalign").toString();
		
		if(!vAlign.equals(""))
			style.append("vertical-align:" + vAlign + "; ");

		return style.toString();
	}

	//***********
	//Returns the image src (Image On, Image Off) that applies
	//to the 2-state CornetImageSwitch
	//**********
	public static String getImageSwitchSelection(Widget cornet){
		

		String picture = "";
		
		String state = cornet.getCSSPropValue("selected").toString();
		
		//Check the source of the picture based on the state of the button
		if(state.equals("true"))	
			picture = cornet.getCSSPropValue("on-image-src").toString();
		else
			picture = cornet.getCSSPropValue("off-image-src").toString();
		
		return picture;
	}
	
	//*******************************************
	//CornetImage Inner Div Height
	//*******************************************
	public static String getImageInnerDivHeight(Widget widget)
	{
		//Determine title height
		String stringHeight = widget.getHeight();
		
		// Integer.valueOf throws NumberFormatException if the height is empty or not a plain
		// integer, so the widget height must be stored as digits only.
		int totalHeight = Integer.valueOf(stringHeight).intValue();
			
		//We reserve 14 px for the title div
		totalHeight -= 14;
		
		String height = String.valueOf(totalHeight);
		
		String style = "height:" + height + "px; ";
		
		return style;
	}	
	
	//*******************************************
	//Image Title Background
	//*******************************************
	public static String getImageTitleBackground(Widget widget){
		
		String style = "";
		
		//Add widget title background color 
		String bgcolor = widget.getCSSPropValue("bgcolor").toString();		
		
		// An empty bgcolor falls back to white rather than leaving the title background unset.
		if(!bgcolor.equals(""))
			style = ("background-color:" + bgcolor + "; ");
		//The default value of bgcolor is white
		else
			style = ("background-color: rgb(255,255,255); ");
		
		return style;
	}
	
	//*******************************************
	//Titled Image Table Styles
	//*******************************************
	public static String getTitledTableStyles(Widget widget){
		
		String style = "";
		
		//Determine title height
		String stringHeight = widget.getHeight();
		
		// Same parsing rule as getImageInnerDivHeight: the height must be a plain integer string.
		int totalHeight = Integer.valueOf(stringHeight).intValue();
		
		//We reserve 14 px for the title div
		totalHeight -= 14;
		
		String height = String.valueOf(totalHeight);
				
		style += "height:" + height + "px; ";
		
		//Determine title width
		String stringWidth = widget.getWidth();
		
		int totalWidth = Integer.valueOf(stringWidth).intValue();
		
		//We reserve 6 px for the title inner-table for the image
		totalWidth -= 6;
		
		String width = String.valueOf(totalWidth);

		style += "width:" + width + "px;";

			
		return style;
	}
	
}
