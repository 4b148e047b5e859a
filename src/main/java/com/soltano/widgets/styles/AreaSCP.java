package com.soltano.widgets.styles;

import com.soltano.pages.Page;
import com.soltano.widgets.Adjuster;
import com.soltano.widgets.ContainerWidget;
import com.soltano.widgets.Widget;

/** Area widget scripts
 *
 */
public class AreaSCP {

	/**generate area widget outer div style string
	 * @param w
	 * @return area widget outer div style string
	 */	
	public static String getOuterDivContent(Widget w) {
		
		StringBuilder outerDivStyleString = new StringBuilder();
		
		// Appended through string concatenation, so a null location is written as the text "null".
		Object location = w.getCSSPropValue("location");
		outerDivStyleString.append(location + ";");
		
		String width = w.getWidth();
		String height = w.getHeight();
		
		outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");
		// The shared part goes after the size, so any property it writes comes later in the style
		// string than width and height.
		outerDivStyleString.append(getSharedOuterDivContent(w));
		return outerDivStyleString.toString();
	}
	
	/**generate split area widget outer div style string
	 * @param w
	 * @return split area widget outer div style string
	 */	
	public static String getSplitAreaOuterDivContent(Widget w) {
		
		StringBuilder outerDivStyleString = new StringBuilder();
		
		StringBuilder sb = new StringBuilder();
		// Offsets of -2px left and -1px up shift the div against its container; size comes from
		// the parent instead of the widget.
		sb.append("position:relative; left:-2px;top: -1px;");
		sb.append("width:100%; height:100%; ");
		outerDivStyleString.append(sb.toString());

		outerDivStyleString.append(getSharedOuterDivContent(w));
		return outerDivStyleString.toString();
	}
	
    /**get the standard contents of the OuterDiv for several resizable widget types.
     * @param w
     * @return returns the standard contents of the OuterDiv for several resizable widget types.
     * 
     */
    private static String getSharedOuterDivContent(Widget w) {
		
		var shareOuterDivStyleString = new StringBuilder();
		
		// handle background color
		var opaque = w.getCSSPropValue("opaque").toString();
		var bgcolor  = "";
		// Only the exact lowercase "false" makes the background transparent; any other value,
		// empty included, falls through to bgcolor.
		if (opaque.equals("false")) {
			shareOuterDivStyleString.append("background-color:transparent; ");
		} else {
			bgcolor = w.getCSSPropValue("bgcolor").toString();
			if (!bgcolor.equals("")) {
				shareOuterDivStyleString.append("background-color:" + bgcolor + "; ");
			}
		}
		
		var border = w.getCSSPropValue("border").toString();
		if (!border.equals("")) {
			shareOuterDivStyleString.append("border-style:" + border + "; ");
		}
		
		var genericBorder = w.getGenericPropValue("border").toString();
		// A "line" border, matched in any case, uses the widget's own colour and width; any other
		// non-empty generic border gets a fixed 2px auto-coloured border.
		if (genericBorder.equalsIgnoreCase("line")) {
			//generate drawn border if available
			String bordercolor = w.getCSSPropValue("bordercolor").toString();
			if (!bordercolor.equals("")) {
				shareOuterDivStyleString.append("border-color:" + bordercolor + "; ");
			}
			var borderwidth = w.getCSSPropValue("borderwidth").toString();
			if (!borderwidth.equals("")) {
				shareOuterDivStyleString.append("border-width:" + borderwidth + "; ");
			}
		} else if (!genericBorder.equals("")) {
			//we have a standard border
			shareOuterDivStyleString.append("border-color:auto; ");
			shareOuterDivStyleString.append("border-width:2px; ");
		}

		var padding = w.getCSSPropValue("padding").toString();
		if (!padding.equals("")) {
			shareOuterDivStyleString.append("padding:" + padding + "; ");
		}

		var scrollable = w.getCSSPropValue("scrollable").toString();
		if (!scrollable.equals("")) {
			shareOuterDivStyleString.append("overflow:" + scrollable + "; ");
		}		
		var visible = w.getCSSPropValue("visible").toString();
		if (!visible.equals("")) {
			shareOuterDivStyleString.append("visibility:" + visible + "; ");
		}		
		var zIndex = w.getCSSPropValue("z-index").toString();
		if (!zIndex.equals("")) {
			shareOuterDivStyleString.append("z-index:" + zIndex + "; ");
		}

		return shareOuterDivStyleString.toString();
	}
    
    /**getTitleAreaInnerDivBorder creates the height style
     * for the innerDiv part of a titlearea.
     * A TitleArea is an area with a border and a top line containing optional title text
     * and a TitleToolBar will take up part of the top line.
     * 
     * @param widget
     */
    public static String getTitleAreaInnerDivBorder(Widget widget) {

		StringBuilder innerDivStyleString = new StringBuilder();
			
		// Parses the widget height as an integer and subtracts 14 for the title line, e.g. "200"
		// becomes "186"; a non-numeric height throws NumberFormatException.
		String height = String.valueOf(Integer.valueOf(widget.getHeight())-14);
		    				
		innerDivStyleString.append("height:" + height + "px; ");
		
		return innerDivStyleString.toString();
    }
	
    /**getTitleAreaInnerDivContent has been created to 
     * create the style for the innerDiv part of a titlearea.
     * A TitleArea is an area with a border and a top line containing optional title text
     * and a TitleToolBar will take up part of the top line.
     * 
     * @param widget
     */
    public static String getTitleAreaInnerDivContent(Widget widget) {

		StringBuilder innerDivStyleString = new StringBuilder();
    	
		String scrollable = widget.getCSSPropValue("scrollable").toString();
		if (!scrollable.equals("")) {
			innerDivStyleString.append("overflow:" + scrollable + "; ");
		}		
		
    	return innerDivStyleString.toString();
    }
    
    /**
     * getTitleAreaTitleHeaderSpanStyle is used to generate the span and style for a title
     * if the title area has a top row which should contain some title (such as TitleArea containers).
     * TitleArea can optionally have a title preceding any contained title toolbar.
     * @param widget
     */
    public static String getTitleAreaTitleHeaderSpanStyle(Widget widget) {
		StringBuilder titleHeaderStyleString = new StringBuilder();

		String bgcolor = widget.getCSSPropValue("bgcolor").toString();
		if (!bgcolor.equals("")) {
			titleHeaderStyleString.append("background-color:" + bgcolor + "; ");
		} else {
			//there is a default value to supports a visual distinction
			titleHeaderStyleString.append("background-color: rgb(238,238,238); ");		
		}
		
		return titleHeaderStyleString.toString();    	
    }

    /**getTitleAreaToolbarStyle is used to create the position of the toolbar which 
     * floats inside a TitleArea widget, depending on whether an adjuster is present.
     * 
     * @param widget
     */
    public static String getTitleAreaToolbarStyle(Widget widget) {
		String shiftDown = "position:relative;";
		
    	// Only the presence of an adjuster is checked: the toolbar moves 10px down with one and
    	// 5px without.
    	if (Adjuster.getAdjuster() != null) {
    		shiftDown = new StringBuilder(shiftDown).append("top:10px; ").toString();
		} else {    		
			shiftDown = new StringBuilder(shiftDown).append("top:5px; ").toString();
		}
    	return shiftDown;
    }
    
    /**getTitleAreaToolbarContentStyle is used to create the params to the toolbar which 
     * floats inside a TitleArea widget. This params adjust for the unique CSS of the toolbar.
     * 
     * @param pg
     * @param widgetName
     */
    public static String getTitleAreaToolbarContentStyle(Page pg, String widgetName) {

    	// The upward shift is 14px when the widget is missing or has no toolbar, and 37px or 38px
    	// with a toolbar depending on the adjuster.
    	String shiftvalue = "14";
    	Widget w = pg.getWidget(widgetName);
    	
    	if (w != null) {
    		// Any widget found under this name must be a ContainerWidget, otherwise the cast
    		// throws ClassCastException.
    		ContainerWidget area = (ContainerWidget) w;
    		if (area.hasToolBar()) {		
    			if (Adjuster.getAdjuster() != null) {
    				shiftvalue = "37";
    			} else {    		
    				shiftvalue = "38";
    			}
    		}
    	}
    	String shift = new StringBuilder("position:relative; top: -").append(shiftvalue).append("px; left:-5px; ").toString();
    	return shift;
    }
}
