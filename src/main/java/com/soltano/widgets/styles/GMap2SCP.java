/*
 * Builds the outer div style for a map widget in one pass, covering location, pixel size,
 * background, border, padding, overflow and z-index. It reads these from the widget's CSS
 * properties and from its generic border property. No visibility declaration is written.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

/** GMap2 Widget scripts
 *
 */
public class GMap2SCP {

	/**generate GMap2 widget outer div style string
	 * @param w
	 * @return GMap2 widget outer div style string
	 */
	public static String getOuterDivContent(Widget w) {
		
		StringBuilder outerDivStyleString = new StringBuilder();
		
		Object location = w.getCSSPropValue("location");
		outerDivStyleString.append(location + ";");
		
		String width = w.getWidth();
		String height = w.getHeight();
		
		outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");
		
		String opaque = w.getCSSPropValue("opaque").toString();
		// A non-opaque map gets a transparent background. Otherwise only a non-empty bgcolor adds
		// a background.
		if (opaque.equals("false")) {
			outerDivStyleString.append("background-color:transparent; ");
		} else {
			String bgcolor = w.getCSSPropValue("bgcolor").toString();
			if (!bgcolor.equals("")) {
				outerDivStyleString.append("background-color:" + bgcolor + "; ");
			}
		}
		
		// Border width and colour are written here whatever the generic border is, so they apply
		// even without a line border.
		String borderwidth = w.getCSSPropValue("borderwidth").toString();
		if (!borderwidth.equals("")) {
			outerDivStyleString.append("border-width:" + borderwidth + "; ");
		}
		
		String bordercolor = w.getCSSPropValue("bordercolor").toString();
		if (!bordercolor.equals("")) {
			outerDivStyleString.append("border-color:" + bordercolor + "; ");
		}
		
		String borderStyle = w.getCSSPropValue("border").toString();
		if (!borderStyle.equals("")) {
			outerDivStyleString.append("border-style:" + borderStyle + "; ");
		}		
		
		String lineBorderStyle = w.getGenericPropValue("border").toString();
		// With a "line" generic border, the same colour and width are appended again from the same
		// properties. Any other non-empty generic border appends auto colour and 2px width after
		// the earlier ones. Since later CSS declarations win, a non-line generic border with
		// borderwidth 5px renders 2px wide.
		if (lineBorderStyle.equalsIgnoreCase("line")) {
			//generate drawn border if available
			String bordercolor2 = w.getCSSPropValue("bordercolor").toString();
			if (!bordercolor2.equals("")) {
				outerDivStyleString.append("border-color:" + bordercolor2 + "; ");
			}
			
			String borderwidth2 = w.getCSSPropValue("borderwidth").toString();
			if (!borderwidth2.equals("")) {
				outerDivStyleString.append("border-width:" + borderwidth2 + "; ");
			}
		} else if (!lineBorderStyle.equals("")) {
			//has standard border
			outerDivStyleString.append("border-color:auto; ");
			outerDivStyleString.append("border-width:2px; ");
		}
		
		String padding = w.getCSSPropValue("padding").toString();
		if (!padding.equals("")) {
			outerDivStyleString.append("padding:" + padding + "; ");
		}		
		
		// The scrollable value is passed through as the overflow value, so it must be a CSS
		// overflow keyword.
		String scrollable = w.getCSSPropValue("scrollable").toString();
		if (!scrollable.equals("")) {
			outerDivStyleString.append("overflow:" + scrollable + "; ");
		}	
		
		String zIndex = w.getCSSPropValue("z-index").toString();
		if (!zIndex.equals("")) {
			outerDivStyleString.append("z-index:" + zIndex + "; ");
		}		
		
		return outerDivStyleString.toString();
	}
}
