/*
 * Builds a dialog's outer div style from its location declaration plus pixel width and height,
 * with no colour, border or visibility handling.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

public class DialogSCP {

	/**generate dialog widget outer div style string
	 * @param w
	 * @return outerDivStyleString
	 */	
	public static String getOuterDivContent(Widget w) {
		StringBuilder outerDivStyleString = new StringBuilder();
		
		String location = w.getCSSPropValue("location").toString();
		// Location is appended verbatim and must already be a complete declaration.
		outerDivStyleString.append(location + ";");
		
		String width = w.getWidth();
		String height = w.getHeight();
		
		outerDivStyleString.append("width:" + width + "px; ");
		outerDivStyleString.append("height:" + height + "px; ");
		return outerDivStyleString.toString();
	}
}
