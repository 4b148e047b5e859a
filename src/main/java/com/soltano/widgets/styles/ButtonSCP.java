/*
 * Builds CSS style strings, a class name, an HTML attribute, an img tag and display text for a
 * button widget from its CSS properties, width and height. Each static method reads the widget on
 * its own and returns a string, empty when nothing applies, so callers can combine the results in
 * any order and no state is shared between calls.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/** Button widget scripts
 *
 */
public class ButtonSCP {

	/**generate button widget outerDiv style string
	 * @param w
	 * @return button widget OuterDiv style string
	 */	
	public static String getOuterDivContent(Widget w) {
	    //render basic style data for outerDiv
		
		StringBuilder outerDivStyleString = new StringBuilder();		
		
		String location = "";		
		String visible = "";
		String zIndex = "";
		// The location property is appended verbatim as a complete declaration followed by "; ",
		// so it must already hold text such as a position and offsets.
		location = w.getCSSPropValue("location").toString();
		outerDivStyleString.append(location + "; ");
		
		String width = w.getWidth();
		String height = w.getHeight();
        // Width and height are bare numbers that get "px" here, so a widget 80 wide gives
        // "width:80px; ".
        outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");		

		String padding = w.getCSSPropValue("padding").toString();
		outerDivStyleString.append("padding: " + padding + "; ");

		// handle background color
		String opaque;
		opaque = w.getCSSPropValue("opaque").toString();
		// The enabled check comes first, so a disabled button is grey even when opaque is "false"
		// or a bgcolor is set. Only an enabled button reaches the opaque and bgcolor cases. This
		// comparison is case-sensitive, unlike the one in getToolBarButtonContent.
		if (w.getCSSPropValue("enabled").toString().equals("false")) {
			outerDivStyleString.append("background-color:rgb(200,200,200); ");
		} else if (opaque.equals("false")) {
			outerDivStyleString.append("background-color:transparent; ");
		} else {
			String bgColor = w.getCSSPropValue("bgcolor").toString();
			if (!bgColor.equals("")) {
				outerDivStyleString.append("background-color:" + bgColor + "; ");
			}
		}
		
		visible = w.getCSSPropValue("visible").toString();
		outerDivStyleString.append("visibility: " + visible + "; ");
		
		zIndex = w.getCSSPropValue("z-index").toString();
		if (!zIndex.equals("")) {
			outerDivStyleString.append("z-index:" + zIndex + "; ");
		}
		return outerDivStyleString.toString();
	}
	/**generate button widget outerDiv selectedProp string
	 * @param w
	 * @return button widget OuterDiv selected attribute string
	 */	
	public static String getSelectedPropContent(Widget w) {
		StringBuilder value = new StringBuilder();		
		
		String selected = "";
        selected = w.getCSSPropValue("selected").toString();

		// Only the exact string "true" selects. The result is a class name rather than a style,
		// and it is empty otherwise.
		if (selected.equals("true")) 
			value.append("hToggleSelected");		
		
		return value.toString();
	}

	public static String getOuterTableContent(Widget w) {
		StringBuilder styleString = new StringBuilder();

		styleString.append("border-spacing:0; ");
		
		styleString.append("width:100%; height:100%; ");
		
		return styleString.toString();
	}

	public static String getOuterTableCellContent(Widget w) {
		StringBuilder styleString = new StringBuilder();
		String align = "", valign = "";
		styleString.append("width:100%; height:100%; ");

		align = w.getCSSPropValue("horizontalalign").toString();
		// With no horizontal alignment set, the cell centres its content. Vertical alignment has
		// no default and is left out when empty.
		if (!align.equals("")) {
			styleString.append("text-align:" + align + ";");
		} else {
			styleString.append("text-align:center; ");
		}
		
		valign = w.getCSSPropValue("verticalalign").toString();
		if (!valign.equals("")) {
			styleString.append("vertical-align:" + valign + ";");
		}
		
		
		return styleString.toString();
	}
	
	public static String getInnerTableCenterContent(Widget w) {
		StringBuilder styleString = new StringBuilder();

		// The size property is appended as is, with no separator, so it must end in its own
		// semicolon for the inner table declarations that follow to parse.
		styleString.append(w.getCSSPropValue("size"));
		styleString.append(getInnerTableContent(w));
		return styleString.toString();
	}
	
	public static String getInnerTableContent(Widget w) {
		StringBuilder styleString = new StringBuilder();
		String color = "";
		
		styleString.append("border-spacing:0; ");
		
		color = w.getCSSPropValue("fgcolor").toString();
		// A disabled widget gets a fixed grey text colour whatever its fgcolor is. The enabled
		// check ignores case here.
		if (w.getCSSPropValue("enabled").toString().equalsIgnoreCase("false")) 
			styleString.append("color:rgb(100,100,100); ");
        else {
        	if (!color.equals(""))
        		styleString.append("color:" + color + "; ");
        }
		return styleString.toString();
	}

	public static String getInnerTableAlignContent(Widget w) {
		StringBuilder styleString = new StringBuilder();
		String align = "";
		align = w.getCSSPropValue("horizontalalign").toString();
		// This yields an HTML attribute, align="...", rather than CSS, and it defaults to center
		// when no horizontal alignment is set.
		if (!align.equals("")) {
			styleString.append("align=\"" + align + "\";");
		} else {
			styleString.append("align=\"" + "center" + "\"");
		}
		
		return styleString.toString();
	}

	public static String getCellContent(Widget w) {
		StringBuilder styleString = new StringBuilder();

		String align = "", valign = "";
		
		styleString.append("padding:0; ");
		// The cell width is fixed at 200px whatever the widget's own width is.
		styleString.append("width:200px; ");
		
		align = w.getCSSPropValue("horizontalalign").toString();
		if (!align.equals("")) {
			styleString.append("text-align:" + align + "; ");
		}
		
		valign = w.getCSSPropValue("verticalalign").toString();
		if (!valign.equals("")) {
			styleString.append("vertical-align:" + valign + "; ");
		}
		
		return styleString.toString();
	}
	
	public static String getIconContent(Widget w) {
		StringBuilder styleString = new StringBuilder();
 
		String image = "";

		image = w.getCSSPropValue("image-src").toString();
		
		if (!image.equals("")) {
			// Returns markup rather than style: an img element for a non-empty image-src,
			// otherwise an empty string.
			styleString.append("<img src=\"" + image + "\">");
		}		
		return styleString.toString();
	}
	
	public static String getTextCellContent(Widget w) {
		
		StringBuilder styleString = new StringBuilder();
		String font = "";
		
		styleString.append("padding:0px; ");
		
		String valign = w.getCSSPropValue("verticaliconalign").toString();
		// Case is ignored by lowercasing. "top" gives vertical-align:bottom, "center" gives middle
		// and "bottom" gives top; any other value, including empty, adds nothing.
		if (valign.toLowerCase().equals("top"))
			styleString.append("vertical-align:bottom;");
		else if (valign.toLowerCase().equals("center"))
			styleString.append("vertical-align:middle;");
		else if (valign.toLowerCase().equals("bottom"))
			styleString.append("vertical-align:top;");
        
		font = w.getCSSPropValue("font").toString();
		if (!font.equals("")) {
			// The font property is appended raw, so it must already be one or more complete
			// declarations.
			styleString.append(font);
		}
		
		return styleString.toString();
	}

	public static String getCenterCenterCellContent(Widget w) {
		
		StringBuilder styleString = new StringBuilder();
		
		String image = "";
		styleString.append("padding:0; ");
		styleString.append("height:100%; ");
		
		// Maps verticaliconalign the same way as getTextCellContent, top to bottom and bottom to
		// top.
		String valign = w.getCSSPropValue("verticaliconalign").toString();
		if (valign.toLowerCase().equals("top"))
			styleString.append("vertical-align:bottom;");
		else if (valign.toLowerCase().equals("center"))
			styleString.append("vertical-align:middle;");
		else if (valign.toLowerCase().equals("bottom"))
			styleString.append("vertical-align:top;");
        
		image = w.getCSSPropValue("image-src").toString();
		if (!image.equals("")) {
			// The image is drawn as a centred, non-repeating background of the cell instead of as
			// an img element.
			styleString.append("background:url(" + image + ") center center no-repeat; ");
		}
			
		return styleString.toString();
	}
	
	public static String getToolBarButtonContent(Widget w) {
		
		StringBuilder outerDivStyleString = new StringBuilder();		
		
		String width = w.getWidth();
		String height = w.getHeight();
        outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");		

		// handle background color
		String opaque;

		opaque = w.getCSSPropValue("opaque").toString();
		if (w.getCSSPropValue("enabled").toString().equalsIgnoreCase("false")) {
			outerDivStyleString.append("background-color:rgb(200,200,200); ");
		} else if (opaque.equals("false")) {
			// A non-opaque toolbar button gets background-color:auto rather than the transparent
			// used by getOuterDivContent. Location, padding, visibility and z-index are not
			// written here.
			outerDivStyleString.append("background-color:auto; ");
		} else {
			String bgColor = w.getCSSPropValue("bgcolor").toString();
			if (!bgColor.equals("")) {
				outerDivStyleString.append("background-color:" + bgColor + "; ");
			}
		}

		return outerDivStyleString.toString();
	}
	
	/**
	 * Escaped pipes become a literal pipe entity, remaining pipes become line breaks.
	 */
	public static String getTextContent(Widget w) {
		
		// The nocr literal is the regex \\\| which matches one backslash followed by a pipe. A
		// lone pipe needs only \\| as in the second replaceAll.
		String text = "", 
				nocr = "\\\\\\|",
				safePipe = "&#124;",
				cr = "<br/>";
		
		text = w.getCSSPropValue("text").toString();		
		// Escaped pipes are swapped first so the next replacement, which turns every remaining
		// pipe into a line break, leaves them alone; e.g. "a\|b|c" becomes "a&#124;b<br/>c".
		text = text.replaceAll(nocr, safePipe);
		text =  text.replaceAll("\\|", cr);
		
		return text;
	}
}
