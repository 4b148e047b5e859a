/*
 * Builds the inline CSS for a toolbar's outer container from its location, size, background,
 * visibility and z-index, skipping empty values.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

public class ToolBarSCP {

	public static String getOuterDivContent(Widget model) {

		StringBuilder buf = new StringBuilder();

		String value = "";

		// Location

		buf.append(model.getCSSPropValue("location") + ";");

		// Size

		String width = model.getWidth();
		String height = model.getHeight();

		buf.append("width:" + width + "px; ");
		buf.append("height:" + height + "px; ");

		// BgColor

		if (!model.getCSSPropValue("opaque").toString().equals("false")) {
			value = model.getCSSPropValue("bgcolor").toString();
			if (!value.equals("")) {
				buf.append("background-color:" + value + "; ");
			}
		} else
			buf.append("background-color:auto; ");

		// Visible

		value = model.getCSSPropValue("visible").toString();
		if (!value.equals("")) {
			buf.append("visibility:" + value + "; ");
		}

		// Z-index

		value = model.getCSSPropValue("z-index").toString();
		if (!value.equals("")) {
			buf.append("z-index:" + value + "; ");
		}

		return buf.toString();
	}

}
