/*
 * Turns one changed widget property into a JavaScript statement string that updates the matching
 * DOM element, found with document.getElementById and the widget ID. generateCode picks a builder
 * by property name. Most builders read the widget's CSS or generic property value, pass it through
 * escapeJS and splice it into a single-quoted string literal. Subclasses override generateCode or
 * the protected builders to target other markup, and fall back on this class for the rest.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class JSGenerator implements IJSGenerator {

	/**
	 * Property names matched case-insensitively by generateCode and its subclasses, and also used
	 * as lookup keys for property values. Some of them, such as ENABLED, IMAGESRC and TITLE, have
	 * no branch in this class's generateCode.
	 */
	protected static final String BGCOLOR = "bgcolor";
	protected static final String BORDER = "border";
	protected static final String BORDERCOLOR = "bordercolor";
	protected static final String BORDERWIDTH = "borderwidth";
	protected static final String CONTENT = "content";
	protected static final String EDITABLE = "editable";
	protected static final String ENABLED = "enabled";
	protected static final String FGCOLOR = "fgcolor";
	protected static final String FONT = "font";
	protected static final String HORIZONTALALIGN = "horizontalalign";
	protected static final String IMAGESRC = "image-src";
	protected static final String LOCATION = "location";
	protected static final String OPAQUE = "opaque";
	protected static final String SELECTEDINDEX = "selectedIndex";
	protected static final String SELECTEDVALUE = "selectedvalue";
	protected static final String SIZE = "size";
	protected static final String TEXT = "text";
	protected static final String TITLE = "title";
	protected static final String TOOLTIPTEXT = "tooltiptext";
	protected static final String VERTICALALIGN = "verticalalign";
	protected static final String VISIBLE = "visible";
		
	/**
	 * A name with no branch, including any name outside the constants, leaves code as the empty
	 * string, so callers can append the result unconditionally. A null propName throws
	 * NullPointerException at the first equalsIgnoreCase.
	 */
	public String generateCode(Widget widget, String propName) {
		
		String code = "";
		
		if(propName.equalsIgnoreCase(BGCOLOR)) {
			
			code = getBgcolorCode(widget);
			
		} else if(propName.equalsIgnoreCase(BORDER)) {
			
			code = getBorder(widget);
			
		} else if(propName.equalsIgnoreCase(BORDERCOLOR)) {
			
			code = getBorderColor(widget);
			
		} else if(propName.equalsIgnoreCase(BORDERWIDTH)) {
			
			code = getBorderWidth(widget);
			
		} else if(propName.equalsIgnoreCase(EDITABLE)) {
			
			code = getEditableCode(widget);
			
		} else if(propName.equalsIgnoreCase(FGCOLOR)) {
			
			code = getFgcolorCode(widget);
			
		} else if(propName.equalsIgnoreCase(FONT)) {
			
			code = getFontCode(widget);
			
		} else if(propName.equalsIgnoreCase(HORIZONTALALIGN)) {
			
			code = getHorizontalAlignCode(widget);
			
		} else if(propName.equalsIgnoreCase(LOCATION)) {
			
			code = getLocationCode(widget);
			
		} else if(propName.equalsIgnoreCase(OPAQUE)) {
			
			code = getOpaqueCode(widget);
			
		} else if(propName.equalsIgnoreCase(SIZE)) {
			
			code = getSizeCode(widget);
			
		} else if(propName.equalsIgnoreCase(TEXT)) {
			
			code = getTextCode(widget);
			
		} else if(propName.equalsIgnoreCase(TOOLTIPTEXT)) {
			
			code = getToolTipTextCode(widget);
			
		} else if(propName.equalsIgnoreCase(VERTICALALIGN)) {
			
			code = getVerticalAlignCode(widget);
			
		} else if(propName.equalsIgnoreCase(VISIBLE)) {
			
			code = getVisibleCode(widget);
			
		}
		
		return code;
		
	}
	
	protected String getBgcolorCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		// Escaping keeps a quote in the colour value from ending the JS string literal early.
		String value = escapeJS(widget.getCSSPropValue(BGCOLOR).toString());
		
		code = "document.getElementById('" 
			+ id 
			+ "').style." 
			+ "backgroundColor = '" 
			+ value 
			+ "';";
		
		return code;
		
	}
	
	protected String getBorder(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDER).toString());
		
		code = "document.getElementById('"
			+ id
			+ "').style."
			+ "borderStyle = '"
			+ value + "';";
		
		return code;
		
	}
	
	/**
	 * Only the "line" and "titled" border types (any case) use the configured colour. Any other
	 * non-empty type sets 'auto', and an empty type returns "" so no statement is emitted. For
	 * example, type "etched" yields borderColor = 'auto' whatever the colour property holds.
	 */
	protected String getBorderColor(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDERCOLOR).toString());
		String type = widget.getGenericPropValue(BORDER).toString();
		
		if(type.equalsIgnoreCase("line")
			|| type.equalsIgnoreCase("titled")) {
			
			code = "document.getElementById('"
				+ id
				+ "').style."
				+ "borderColor = '"
				+ value + "';";
			
		} else if(!type.equals("")) {
			
			code = "document.getElementById('"
				+ id
				+ "').style."
				+ "borderColor = 'auto';";
		}
		
		return code;
		
	}
	
	/**
	 * Follows the same three-way rule as getBorderColor, but other non-empty types get a fixed
	 * '2px'.
	 */
	protected String getBorderWidth(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDERWIDTH).toString());
		String type = widget.getGenericPropValue(BORDER).toString();
		
		if(type.equalsIgnoreCase("line")
			|| type.equalsIgnoreCase("titled")) {
			
			code = "document.getElementById('"
				+ id
				+ "').style."
				+ "borderWidth = '"
				+ value + "';";
			
		} else if(!type.equals("")){
			
			code = "document.getElementById('"
				+ id
				+ "').style."
				+ "borderWidth = '2px';";
			
		}
		
		return code;
		
	}
	
	/**
	 * Inverts editable into the DOM readOnly flag. Only "false" (any case) gives readOnly = true,
	 * and every other value, including empty, gives false. The flag is written as a bare JS
	 * boolean, so it needs no escaping.
	 */
	protected String getEditableCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = widget.getCSSPropValue(EDITABLE).toString();
		
		String readonly = "";
		if(value.equalsIgnoreCase("false")) {
			
			readonly = "true";
			
		} else {
			
			readonly = "false";
			
		}
		
		code = "document.getElementById('"
			+ id
			+ "')."
			+ "readOnly = "
			+ readonly + ";";
		
		return code;
		
	}
	
	protected String getFgcolorCode(Widget widget) {

		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(FGCOLOR).toString());
		
		// A widget whose generic enabled value is "false" gets a fixed grey in place of its
		// configured colour.
		if(widget.getGenericPropValue(ENABLED).toString()
			.equalsIgnoreCase("false")) {
			
			value = "rgb(100,100,100)";
			
		}
		
		code = "document.getElementById('"
			+ id
			+ "')."
			+ "style.color = '"
			+ value +"';";

		return code;
		
	}
	
	/**
	 * Parses the generic font value, formatted family-styles-size. After splitting on '-', the
	 * last part is the size, the one before it holds comma-separated styles, and all earlier parts
	 * rejoin as the family. For example, "Times-New-Roman-bold,italic-12" gives five parts: weight
	 * bold, style italic, size 12, family "Times-New-Roman".
	 */
	protected String getFontCode(Widget widget) {

		String id = widget.getID();
		String code = "";
		String prefix = "";
		String size = "";
		String underline = "";
		String fontFamily = "";
		String fontSize = "";
		String fullFontFamily = "";
		String fontStyle = "";
		String fontWeight = "";
		
		String font = escapeJS(widget.getGenericPropValue(FONT).toString());

		if(font != null) {
		
			// font format: family-styles-size, the family itself may contain '-'
			String[] fontParts = font.split("-");

			// With no '-' in the value, fontParts has one element, and this index is -1 and throws
			// ArrayIndexOutOfBoundsException. With exactly one '-', the family comes out empty.
			String[] stylizations = fontParts[fontParts.length - 2]
			                                   	.split(",");

			// Unknown style words are ignored. An absent style leaves its value empty, so the
			// emitted assignment clears that style on the element.
			for(String stylization: stylizations) {
			
				stylization = stylization.toLowerCase();
			
				if(stylization.equals("bold")) {
					fontWeight = "bold";
				} else if(stylization.equals("italic")) {
					fontStyle = "italic";
				} else if(stylization.equals("underline")) {
					underline = "underline";
				}
			}
		
			size = fontParts[fontParts.length - 1];
			fontSize += size + "px ";

			for(int i = 0; i < fontParts.length - 2; i++) {
				fontFamily += fontParts[i];
				// Restores the '-' that split removed, except after the last family part at index
				// length - 3.
				if(i != fontParts.length - 3) {
					fontFamily += "-";
				}
			}
		
			fullFontFamily = fontSize + fontFamily;

			code = "var el = document.getElementById('"
				+ id
				+ "');"
				+ "el.style.fontFamily = '"
				+ fontFamily + "';"
				+ "el.style.fontStyle = '"
				+ fontStyle + "';"
				+ "el.style.fontWeight = '"
				+ fontWeight + "';"
				+ "el.style.fontSize = '"
				+ size + "px';"
				+ "el.style.textDecoration = '"
				+ underline + "';";
		
		}
		
		return code;
		
	}
	
	protected String getHorizontalAlignCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(HORIZONTALALIGN).toString());
		
		code = "document.getElementById('"
			+ id
			+ "')."
			+ "style.textAlign = '"
			+ value + "';";
		
		return code;
		
	}
	
	/**
	 * Expects "x,y", e.g. "40,25" gives left 40px and top 25px. An empty value emits nothing. A
	 * value without a comma throws ArrayIndexOutOfBoundsException on coordinates[1].
	 */
	protected String getLocationCode(Widget widget) {
		
		String code = "";
		String id = widget.getID();
		String value = escapeJS(widget.getGenericPropValue(LOCATION).toString());

		if(!value.equals("")) {
			String[] coordinates = value.split(",");

			code = "document.getElementById('"
				+ id
				+ "').style."
				+ "left = ' "
				+ coordinates[0] + "px';";

			code += "document.getElementById('"
				+ id
				+ "').style."
				+ "top = ' "
				+ coordinates[1] + "px';";
		}

		return code;
		
	}
	
	/**
	 * An opaque value of "false" (any case) makes the background transparent. Any other value
	 * restores the bgcolor CSS value, writing the same property as getBgcolorCode.
	 */
	protected String getOpaqueCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = widget.getGenericPropValue(OPAQUE).toString();

		String color = "transparent";
		if(!value.equalsIgnoreCase("false")) {
			color = escapeJS(widget.getCSSPropValue(BGCOLOR).toString());
		}

		code = "document.getElementById('"
			+ id
			+ "').style."
			+ "backgroundColor = '"
			+ color + "';";
		
		return code;
		
	}
	
	/**
	 * Expects "width,height", e.g. "200,80" gives width 200px and height 80px. A value without a
	 * comma, the empty string included, splits into one element, and dimentions[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected String getSizeCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getGenericPropValue(SIZE).toString());
		
		String[] dimentions = value.split(",");
		code = "document.getElementById('"
			+ id
			+ "').style."
			+ "width = ' "
			+ dimentions[0] + "px';";
		code += "document.getElementById('"
			+ id
			+ "').style."
			+ "height = ' "
			+ dimentions[1] + "px';";
		
		return code;
		
	}
	
	protected String getTextCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(TEXT).toString());
		
		code = "document.getElementById('"
			+ id
			+ "').";
		code += "value = '"
			+ value + "';";
		
		return code;
		
	}
	
	protected String getToolTipTextCode(Widget widget) {

		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getGenericPropValue(TOOLTIPTEXT).toString());

		code = "document.getElementById('"
			+ id
			+ "').title = '"
			+ value + "';";

		return code;
		
	}
	
	protected String getVerticalAlignCode(Widget widget) {
		
		String code = "";
		String id = widget.getID();
		String value = escapeJS(widget.getCSSPropValue(VERTICALALIGN).toString());
		
		code = "document.getElementById('"
			+ id
			+ "').";
		code += "style.verticalAlign = '"
			+ value + "';";
		
		return code;
		
	}
	
	/**
	 * The value is copied as-is into style.visibility, so it is expected to be a CSS keyword such
	 * as hidden or visible.
	 */
	protected String getVisibleCode(Widget widget) {
		
		String code = "";
		String id = widget.getID();
		String value = escapeJS(widget.getCSSPropValue(VISIBLE).toString());
		
		code = "document.getElementById('"
			+ id
			+ "').style.";
		code += "visibility = '"
			+ value + "';";
		
		return code;
		
	}
	
	protected static String escapeJS(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for(char c : s.toCharArray()) {
			switch(c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
