/*
 * Builds inline CSS declaration strings for a text widget: one for the outer container, one for
 * the text cell, and the text markup itself, which becomes a link when a URL is set and the widget
 * is enabled. Each method reads properties, skips empty values and appends "name:value; " pairs in
 * a fixed order.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

public class TextSCP {

	public static String getOuterDivContent(Widget model) {

		StringBuffer buf = new StringBuffer();

		String value = "";

		String path = "";
		String path2 = "";
		String location = "";

		// Location

		location = model.getCSSPropValue("location").toString();
		// The location value is copied as it stands with only "; " added, so any property names
		// come from the value itself.
		buf.append(location + "; ");

		// Size

		String width = model.getWidth();
		String height = model.getHeight();

		// Width and height are bare numbers that get "px" added; for example 120 and 40 give
		// "width:120px; height:40px; ".
		buf.append("width:" + width + "px; ");
		buf.append("height:" + height + "px; ");

		// Padding

		value = model.getCSSPropValue("padding").toString();
		buf.append("padding:" + value + "; ");

		// BgColor

		if (!model.getCSSPropValue("opaque").toString().equals("false")) {
			value = model.getCSSPropValue("bgcolor").toString();
			if (!value.equals("")) {
				buf.append("background-color:" + value + "; ");
			} else {
				buf.append("background-color:rgb(238,238,238); ");
			}
		} else {
			buf.append("background-color:transparent; ");
		}

		// Border

		value = model.getCSSPropValue("border").toString();
		if (!value.equals("")) {
			buf.append("border-style:" + value + "; ");
		}

		// Border CSS

		value = model.getGenericPropValue("border").toString();
		// The generic border value chooses colour and width: "line", in any case, uses bordercolor
		// and borderwidth, while any other non-empty value gets auto colour and 2px.
		if (value.equalsIgnoreCase("line")) {
			value = model.getCSSPropValue("bordercolor").toString();
			if (!value.equals("")) {
				buf.append("border-color:" + value + "; ");
			}
			value = model.getCSSPropValue("borderwidth").toString();
			if (!value.equals("")) {
				buf.append("border-width:" + value + "; ");
			}
		} else if (!value.equals("")) {
			buf.append("border-color:auto; ");
			buf.append("border-width:2px; ");
		}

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

	public static String getCellContent(Widget model) {

		StringBuffer buf = new StringBuffer();

		String value = "";

		// Font

		value = model.getCSSPropValue("font").toString();
		// The font value is appended without a "font:" name or a "; " separator.
		if (!value.equals(""))
			buf.append(value);

		// FgColor

		value = model.getCSSPropValue("fgcolor").toString();

		// Unlike the opaque check, this one ignores case; a disabled widget gets grey text
		// rgb(100,100,100) whatever fgcolor holds.
		if (!model.getCSSPropValue("enabled").toString()
				.equalsIgnoreCase("false")) {
			if (!value.equals("")) {
				buf.append("color:" + value + "; ");
			}
		} else
			buf.append("color:rgb(100,100,100); ");

		// Horizontal Align

		value = model.getCSSPropValue("horizontalalign").toString();
		if (!value.equals("")) {
			buf.append("text-align:" + value + "; ");
		}

		// Vertical Align

		value = model.getCSSPropValue("verticalalign").toString();
		if (!value.equals("")) {
			buf.append("vertical-align:" + value + "; ");
		}

		return buf.toString();
	}

	public static String getURLContent(Widget model) {

		StringBuffer buf = new StringBuffer();

		String value = "";

		// URL

		value = model.getCSSPropValue("url").toString();

		String enabled = model.getCSSPropValue("enabled").toString();

		// Without a URL, or when disabled, the text is emitted without a link; otherwise it is
		// wrapped in an anchor whose style carries only the optional default link colour.
		if (value.equals("") || enabled.equalsIgnoreCase("false")) {
			// An escaped pipe "\|" is first turned into the &#124; entity so it survives; every
			// remaining "|" becomes a line break. For example, "a\|b|c" gives "a&#124;b<br/>c".
			buf.append(model.getCSSPropValue("text").toString().replaceAll(
					"\\\\\\|", "&#124;").replaceAll("\\|", "<br/>"));
		} else {
			buf.append("<a href=\"" + value + "\" style=\"");

			// Text Default Color

			value = model.getCSSPropValue("urlDefaultColor").toString();

			if (!value.equals("")) {
				buf.append("color:" + value + "; ");
			}

			// Content

			buf.append("\">");

			// The same conversion as for plain text.
			buf.append(model.getCSSPropValue("text").toString().replaceAll(
					"\\\\\\|", "&#124;").replaceAll("\\|", "<br/>"));

			buf.append("</a>");
		}

		return buf.toString();
	}

}
