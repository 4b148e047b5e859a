package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/**
 * Builds inline CSS fragments and bound arguments for spinner widgets.
 */
public class SpinnerSCP {

	

    //**************************************************************************************************************************
    //SPINNER
    //**************************************************************************************************************************
	//*******************************************
	//Plain Spinner
	//*******************************************
	public static String getOuterDivContent(Widget widget) {

		StringBuilder content = new StringBuilder();
		
		//Location Property (SCP only)
		content.append(widget.getCSSPropValue("location") + ";");
		
		
		//Add widget style 
		String width = widget.getWidth();
		String height = widget.getHeight();	
		
		content.append("width:"+width+"px; ");
		content.append("height:"+height+"px; ");

		
		//Add comp border (CSS)
		String componentBorder = widget.getCSSPropValue("border").toString();		
		if(!componentBorder.equals(""))
			content.append("border-style:"+componentBorder+"; ");
		
		//Add border-color and border-width properties if the user has
		//selected 'line' for the cornet-generic border property value 
		String bd = widget.getGenericPropValue("border").toString();
		if(bd.equalsIgnoreCase("line")){
			
			String borderColor = widget.getCSSPropValue("bordercolor").toString();		
			if(!borderColor.equals("")){
				content.append("border-color:"+borderColor+"; ");
			}
			
			String borderWidth = widget.getCSSPropValue("borderwidth").toString();		
			if(!borderWidth.equals("")){
				content.append("border-width:"+borderWidth+"; ");
			}
		}
		//By default we use auto border color and a 2px width if the border
		//property of cornet-generic is set to something other than line
		else
		{
			if(!bd.equals("")){
				content.append("border-color:auto; ");
				content.append("border-width:2px; ");
			}
		}
		
		//Add color (CSS)
		String fgColor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgColor.equals(""))
			content.append("color:"+fgColor+"; ");
		
		//Add text alignment (CSS) - text-align
		String hAlign = widget.getCSSPropValue("horizontalalign").toString();
		if(!hAlign.equals(""))
			content.append("text-align:"+hAlign+"; ");
		
		
		//Add padding
		String padding = widget.getCSSPropValue("padding").toString();		
		content.append("padding:"+padding+"; ");
		
		
		
		//Add visibility to the style
		String visible = widget.getCSSPropValue("visible").toString();		
		if(!visible.equals(""))
			content.append("visibility:"+visible+"; ");
		
		
	    //Add z-index property if set
		String zindex = widget.getCSSPropValue("z-index").toString();
		if(!zindex.equals(""))
			content.append("z-index:"+zindex+"; ");
		
		
		return content.toString();
	}
	
	
	//*******************************************
	//Value component
	//*******************************************
	public static String getValueStyle(Widget widget) {

		StringBuilder style = new StringBuilder();
		
		
		//Check opacity flag
		String opaque = widget.getCSSPropValue("opaque").toString();
		if(opaque.equals("false")){
			style.append("background-color:transparent; ");		
		} else {
			
			//Set background color
			String bgcolor = widget.getCSSPropValue("bgcolor").toString();		
			
			if(!bgcolor.equals(""))	
				style.append("background-color:"+bgcolor+"; ");
		}

		
		//Set font color
		String fgColor = widget.getCSSPropValue("fgcolor").toString();
		if(!fgColor.equals(""))
			style.append("color:"+fgColor+"; ");
		
		//Add the font to the style
		String font = widget.getCSSPropValue("font").toString();		
		if(!font.equals(""))
		{
			// The font value is appended without a "font:" prefix and must already be complete
			// declarations.
			style.append(font);
		}
		
		
		//Add top padding to vertically center the value text
		String height = widget.getHeight();
		// Half the height minus 10 px, e.g. height 40 gives "padding-top:10px; "; heights below 20
		// give a negative value, and a non-integer height throws NumberFormatException.
		style.append("padding-top:" + ((Integer.parseInt(height)/2)-10) + "px; ");
		
		
		
		
		return style.toString();
	}

	//*******************************************
	//Increment Spinner Style
	//*******************************************
	public static String getIncrementSpinnerStyle(Widget widget) {

		StringBuilder style = new StringBuilder();
		
		//Add minimum value to the style
		String minimum = widget.getCSSPropValue("minimum").toString();		
		// The result is a comma-separated "minimum,maximum" pair where an empty bound becomes the
		// quoted literal 'none', e.g. "0,'none'"; values are inserted unquoted.
		if(minimum.equals(""))
			style.append("'none'");
		else
			style.append(minimum);
		
		style.append(",");
		
		
		//Add maximum value to the style
		String maximum = widget.getCSSPropValue("maximum").toString();		
		if(maximum.equals(""))
			style.append("'none'");
		else
			style.append(maximum);
		
		
		return style.toString();
	}
	
	//*******************************************
	//Decrement Spinner Style
	//*******************************************
	public static String getDecrementSpinnerStyle(Widget widget) {

		// Produces exactly the same output as getIncrementSpinnerStyle.
		StringBuilder style = new StringBuilder();
		
		//Add minimum value to the style
		String minimum = widget.getCSSPropValue("minimum").toString();		
		if(minimum.equals(""))
			style.append("'none'");
		else
			style.append(minimum);
		
		style.append(",");
		
		
		//Add maximum value to the style
		String maximum = widget.getCSSPropValue("maximum").toString();		
		if(maximum.equals(""))
			style.append("'none'");
		else
			style.append(maximum);
		
		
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
		if(enabled.equalsIgnoreCase("false"))
			buff.append("disabled");//gray out the element
		
		return buff.toString();
	
    }

}
