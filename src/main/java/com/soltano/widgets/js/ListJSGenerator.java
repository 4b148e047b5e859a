/*
 * Generates JavaScript for list widgets, whose element wraps a select, so most updates target the
 * first select inside the widget's element rather than the element itself. generateCode handles
 * colours, borders, font, alignment, enabled state, content and selection here, and passes every
 * other property to JSGenerator. Content and selection changes rebuild the whole select through
 * innerHTML, using markup from ListWidget and a style string from ListSCP.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.ListWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.styles.ListSCP;

public class ListJSGenerator extends JSGenerator {

	/**
	 * These branches take precedence over the base ones for the same names. Any other name, such
	 * as location, size or visible, goes to super.generateCode, which addresses the outer element.
	 */
	public String generateCode(Widget widget, String propertyName) {
		
		String code = "";
		
		if(propertyName.equalsIgnoreCase(BGCOLOR)) {
			
			code = getBgcolorCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(BORDER)) {
			
			code = getBorderCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(BORDERCOLOR)) {
			
			code = getBorderColorCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(BORDERWIDTH)) {
			
			code = getBorderWidthCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(ENABLED)) {
			
			code = getEnabledCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(FONT)) {
			
			code = getFontCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(FGCOLOR)) {
			
			code = getFgcolorCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(HORIZONTALALIGN)) {
			
			code = getHorizontalAlignCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(SELECTEDINDEX)
				|| propertyName.equalsIgnoreCase(SELECTEDVALUE)) {
			
			code = getSelectedIndexCode(widget);
			
		} else if(propertyName.equalsIgnoreCase(CONTENT)) {
			
			code = getContentCode(widget);
			
		} else {
			
			code = super.generateCode(widget, propertyName);
			
		}
		
		return code;
		
	}
	
	protected String getBgcolorCode(Widget widget) {
		
		String code = "";
		String id = widget.getID();
		String value = escapeJS(widget.getCSSPropValue(BGCOLOR).toString());
		
		// A list whose CSS enabled value is "false" gets a light grey background in place of the
		// configured one.
		if(widget.getCSSPropValue(ENABLED).toString()
									.equalsIgnoreCase("false")) {
			value = "rgb(200,200,200)";
		}
		
		code += "document.getElementById('" 
			+ id 
			+ "')."
			+ "getElementsByTagName('select')[0].style." 
			+ "backgroundColor = '" 
			+ value 
			+ "';";
		
		return code;
		
	}
	
	protected String getBorderCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDER).toString());
		
		code = "document.getElementById('"
			+ id
			+ "')."
			+ "getElementsByTagName('select')[0].style."
			+ "borderStyle = '"
			+ value + "';";
		
		return code;
		
	}
	
	/**
	 * Same rule as the base getBorderColor. "line" or "titled" use the stored colour, other
	 * non-empty types use 'auto', and an empty type emits nothing.
	 */
	protected String getBorderColorCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDERCOLOR).toString());
		String type = widget.getGenericPropValue(BORDER).toString();
		
		if(type.equalsIgnoreCase("line")
			|| type.equalsIgnoreCase("titled")) {
			
			code = "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0].style."
				+ "borderColor = '"
				+ value + "';";
			
		} else if(!type.equals("")) {
			
			code = "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0].style."
				+ "borderColor = 'auto';";
		}
		
		return code;
		
	}
	
	protected String getBorderWidthCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(BORDERWIDTH).toString());
		String type = widget.getGenericPropValue(BORDER).toString();
		
		if(type.equalsIgnoreCase("line")
			|| type.equalsIgnoreCase("titled")) {
			
			code = "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0].style."
				+ "borderWidth = '"
				+ value + "';";
			
		} else if(!type.equals("")){
			
			code = "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0].style."
				+ "borderWidth = '2px';";
			
		}
		
		return code;
		
	}
	
	/**
	 * Casts to ListWidget, so any other widget type registered to this generator throws
	 * ClassCastException here. The select markup is built first and then escaped as a whole, so
	 * its double quotes and angle brackets survive inside the single-quoted innerHTML literal.
	 */
	protected String getContentCode(Widget widget) {
		
		String code = "";
		
		ListWidget listWidget = (ListWidget) widget;
		String codeContent = listWidget.getContentHTML();
		
		codeContent = "<select multiple style=\"" 
			+ ListSCP.setSelectionStyle(widget)
			+ "\">" + codeContent + "</select>";
		
		code = "document.getElementById('"
			+ widget.getID()
			+ "')."
			+ "innerHTML = '"
			+ escapeJS(codeContent)
			+ "';";
		
		return code;
		
	}
	
	/**
	 * Emits the background, the foreground, then the disabled toggle, so one enabled change also
	 * refreshes both colours.
	 */
	protected String getEnabledCode(Widget widget) {
		
		String id = widget.getID();
		String code = "";
		String value = widget.getGenericPropValue(ENABLED).toString();
		
		code += getBgcolorCode(widget);
		code += getFgcolorCode(widget);
		
		// In this branch value is "false", and assigning that non-empty string to the boolean
		// disabled property sets it to true. The other branch removes the attribute to enable the
		// select.
		if(value.equalsIgnoreCase("false")) {
			
			code += "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0]."
				+ "disabled = '"
				+ value + "';";
			
		} else {
			
			code += "document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0].removeAttribute('disabled');";
			
		}
		
		return code;
		
	}
	
	protected String getFgcolorCode(Widget widget) {

		String id = widget.getID();
		String code = "";
		String value = escapeJS(widget.getCSSPropValue(FGCOLOR).toString());
		
		if(widget.getCSSPropValue(ENABLED).toString()
										.equalsIgnoreCase("false")){
			value = "rgb(100,100,100)";
		}
		
		code = "document.getElementById('"
			+ id
			+ "')."
			+ "getElementsByTagName('select')[0]."
			+ "style.color = '"
			+ value +"';";

		return code;
		
	}
	
	/**
	 * Parses the font the same way as JSGenerator.getFontCode, but binds el to the inner select.
	 * For example, "Arial-bold-12" splits into three parts: family Arial, weight bold, size 12px,
	 * with no '-' added after the only family part.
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
		String tag = "";
		
		String font = escapeJS(widget.getGenericPropValue(FONT).toString());

		if(font != null) {
		
			// font format: family-styles-size, the family itself may contain '-'
			String[] fontParts = font.split("-");

			// With no '-' in the font value, this index is -1 and throws
			// ArrayIndexOutOfBoundsException.
			String[] stylizations = fontParts[fontParts.length - 2]
			                                   	.split(",");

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
				if(i != fontParts.length - 3) {
					fontFamily += "-";
				}
			}
		
			fullFontFamily = fontSize + fontFamily;

			code = "var el = document.getElementById('"
				+ id
				+ "')."
				+ "getElementsByTagName('select')[0];"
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
			+ "getElementsByTagName('select')[0]."
			+ "style.textAlign = '"
			+ value + "';";
		
		return code;
		
	}
	
	/**
	 * Selection is not set directly. The whole select is regenerated by getContentCode, so the new
	 * selection shows only through the markup ListWidget produces.
	 */
	protected String getSelectedIndexCode(Widget widget) {
		
		String code = "";
		code = getContentCode(widget);
		
		return code;
		
	}
	
	/**
	 * Applies the same escaping rules as JSGenerator.escapeJS. As a static method with the same
	 * signature, it hides the base one, so calls in this class resolve here.
	 */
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
