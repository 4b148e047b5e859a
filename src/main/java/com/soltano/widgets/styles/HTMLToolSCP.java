package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/** HTMLTool widget scripts
 *
 */
public class HTMLToolSCP {

	/**generate html tool widget outer div style string
	 * @param w
	 * @return html tool widget outer div 
	 */
	public static String getOuterDivContent(Widget w) {
		
		StringBuilder outerDivStyleString = new StringBuilder();
		
		Object location = w.getCSSPropValue("location");
		outerDivStyleString.append(location + ";");
		
		String width = w.getWidth();
		String height = w.getHeight();
		
		outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");
		// Background, border, padding, overflow, visibility and z-index are appended after the
		// size.
		outerDivStyleString.append(getSharedOuterDivContent(w));
		return outerDivStyleString.toString();
	}

	/**get the html tool widget's HTML content with backslashes, single quotes and line breaks escaped
	 * @param w
	 */
	public static String getHTMLContent(Widget w) {
		String htmlContentString = "";
		String warnHTMLContent = w.getGenericPropValue("HTMLContent").toString().replace("\\", "\\\\");
		// Each single quote becomes a backslash-quote so the content can sit inside a
		// single-quoted script string; the regex replacement needs four backslashes to put out
		// one.
		htmlContentString = warnHTMLContent.replaceAll("'","\\\\'");
		htmlContentString = htmlContentString.replace("\n", "\\n").replace("\r", "\\r");
		
		return htmlContentString;
	}


    /**get the standard contents of the OuterDiv for a resizable widget.
     * contents are dependent upon opaque, bgcolor, and border 
     * @param w
     * @return get the standard contents of the OuterDiv for a resizable widget.
     */
    private static String getSharedOuterDivContent(Widget w) {
		
		StringBuilder shareOuterDivStyleString = new StringBuilder();

		// handle background color
		String opaque = w.getCSSPropValue("opaque").toString();
		String bgcolor = "";
		// Only the exact lowercase "false" gives a transparent background; otherwise bgcolor is
		// used if set.
		if (opaque.equals("false")) {
			shareOuterDivStyleString.append("background-color:transparent; ");
		} else {
			bgcolor = w.getCSSPropValue("bgcolor").toString();
			if (!bgcolor.equals("")) {
				shareOuterDivStyleString.append("background-color:" + bgcolor + "; ");
			}
		}
		
		String borderStyle = w.getCSSPropValue("border").toString();
		if (!borderStyle.equals("")) {
			shareOuterDivStyleString.append("border-style:" + borderStyle + "; ");
		}		
		
		String lineBorderStyle = w.getGenericPropValue("border").toString();
		// "line", matched in any case, takes the configured colour and width; any other non-empty
		// value gets a fixed 2px auto border.
		if (lineBorderStyle.equalsIgnoreCase("line")) {
			//generate drawn border if available
			String bordercolor = w.getCSSPropValue("bordercolor").toString();
			if (!bordercolor.equals("")) {
				shareOuterDivStyleString.append("border-color:" + bordercolor + "; ");
			}
			
			String borderwidth = w.getCSSPropValue("borderwidth").toString();
			if (!borderwidth.equals("")) {
				shareOuterDivStyleString.append("border-width:" + borderwidth + "; ");
			}
		} else if (!lineBorderStyle.equals("")) {
			//has standard border
			shareOuterDivStyleString.append("border-color:auto; ");
			shareOuterDivStyleString.append("border-width:2px; ");
		}
		
		String padding = w.getCSSPropValue("padding").toString();
		if (!padding.equals("")) {
			shareOuterDivStyleString.append("padding:" + padding + "; ");
		}		
		
		String scrollable = w.getCSSPropValue("scrollable").toString();
		if (!scrollable.equals("")) {
			shareOuterDivStyleString.append("overflow:" + scrollable + "; ");
		}		
		
		String visible = w.getCSSPropValue("visible").toString();
		if (!visible.equals("")) {
			shareOuterDivStyleString.append("visibility:" + visible + "; ");
		}		
		String zIndex = w.getCSSPropValue("z-index").toString();
		if (!zIndex.equals("")) {
			shareOuterDivStyleString.append("z-index:" + zIndex + "; ");
		}		
		
		return shareOuterDivStyleString.toString();
	}    
}
