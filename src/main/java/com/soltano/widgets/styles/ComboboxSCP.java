/*
 * Produces the style strings and the disabled flag for a combobox. One style is for the outer div,
 * holding position and size, and one is for the selection area, holding colours, border, font and
 * alignment. The third method returns a bare "disabled" token. The methods are static, share no
 * state, and return an empty string when nothing applies.
 */
package com.soltano.widgets.styles;

import com.soltano.widgets.Widget;

public class ComboboxSCP {

	/**generate combobox widget outer_div style string
	 * @param w
	 * @return combobox widget outer_div style string
	 */
	public static String getOuterDivStyle(Widget w) {
		
		StringBuilder outer_div_style_string = new StringBuilder();
		
		Object location = w.getCSSPropValue("location");
		// Location is appended verbatim as a complete declaration. Width and height are bare
		// numbers that get "px" here.
		outer_div_style_string.append(location + "; ");
		
		String width = w.getWidth();
		String height = w.getHeight();
		
		outer_div_style_string.append("width:" + width + "px; ");
		outer_div_style_string.append("height:" + height + "px; ");
		// handle background color
		String opaque = w.getCSSPropValue("opaque").toString();
		// A non-opaque combobox gets background-color:auto, while an opaque one with an empty
		// bgcolor gets no background declaration.
		if (opaque.equals("false")) {
			outer_div_style_string.append("background-color:auto; ");
		} else {
			String bgcolor = w.getCSSPropValue("bgcolor").toString();
			if (!bgcolor.equals("")) {
				outer_div_style_string.append("background-color:" + bgcolor + "; ");
			}
		}
		
		String padding = w.getCSSPropValue("padding").toString();
		// Padding is written even when it is empty, unlike visibility and z-index below.
		outer_div_style_string.append("padding:" + padding + "; ");

		String visible = w.getCSSPropValue("visible").toString();
		if (!visible.equals("")) {
			outer_div_style_string.append("visibility:" + visible + "; ");
		}
		
		String zIndex = w.getCSSPropValue("z-index").toString();
		if (!zIndex.equals("")) {
			outer_div_style_string.append("z-index:" + zIndex + "; ");
		}

		return outer_div_style_string.toString();
	}
	
	/**
	 * @param w
	 * @return combobox widget selection style string
	 */
	public static String getSelectionStyle(Widget w) {
		
		StringBuilder selection_style_string = new StringBuilder();
		// handle background color
		String opaque = w.getCSSPropValue("opaque").toString();
		if (opaque.equals("false")) {
			selection_style_string.append("background-color:auto; ");
		} else {
			String bgcolor = w.getCSSPropValue("bgcolor").toString();
			if (!bgcolor.equals("")) {
				selection_style_string.append("background-color:" + bgcolor + "; ");
			}
		}
		
		String borderStyle = w.getCSSPropValue("border").toString();
		if (!borderStyle.equals("")) {
			selection_style_string.append("border-style:" + borderStyle + "; ");
		}
		
		// The generic border property picks how the border is drawn. "line", in any case, uses
		// bordercolor and borderwidth where they are set. Any other non-empty value gets an auto
		// colour and a fixed 2px width. An empty value adds nothing beyond the border-style above.
		String lineBorderStyle = w.getGenericPropValue("border").toString();
		if (lineBorderStyle.equalsIgnoreCase("line")) {
			String borderColor = w.getCSSPropValue("bordercolor").toString();
			if (!borderColor.equals("")) {
				selection_style_string.append("border-color:" + borderColor + "; ");
			}
			
			String borderWidth = w.getCSSPropValue("borderwidth").toString();
			if (!borderWidth.equals("")) {
				selection_style_string.append("border-width:" + borderWidth + "; ");
			}
		} else if (!lineBorderStyle.equals("")) {
			//has standard border
			selection_style_string.append("border-color:auto; ");
			selection_style_string.append("border-width:2px; ");
		}
		
		String font = w.getCSSPropValue("font").toString();
		if (!font.equals("")) {
			// The font property is appended raw, so it must already be complete declarations.
			selection_style_string.append(font);
		}
		
		String fgColor = w.getCSSPropValue("fgcolor").toString();
		if (!fgColor.equals("")) {
			selection_style_string.append("color:" + fgColor + "; ");
		}
		
		String align = w.getCSSPropValue("horizontalalign").toString();
		if (!align.equals("")) {
			selection_style_string.append("text-align:" + align + "; ");
		}
		
		return selection_style_string.toString();		
	}
	
	/**
	 * @param w
	 * @return combobox widget disabled style string
	 */
	public static String getEnabledStyle(Widget w) {
		StringBuilder enabled_string = new StringBuilder();
		// Returns the word disabled, not a style, only when enabled is "false" in any case.
		// Otherwise it returns an empty string.
		if (w.getCSSPropValue("enabled").toString().equalsIgnoreCase("false"))
			enabled_string.append("disabled");
		
		return enabled_string.toString();
	}
	
}
