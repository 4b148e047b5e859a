/*
 * Builds JavaScript that restyles or refills a text widget, whose content lives in the first td of
 * the element carrying the widget's ID. generateCode routes each property name, ignoring case, to
 * a builder. Once a URL is set, the text, URL and default link color changes all go through
 * buildUrlCode, so the link is rebuilt as a whole. The color honours the enabled flag, and all
 * text bound for innerHTML passes through escapeJs.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

public class TextJSGenerator extends JSGenerator {

	private static final String URL = "url";
	private static final String URLDEFAULTCOLOR = "urlDefaultColor";
	private static final String URLHOVERCOLOR = "urlHoverColor";
	private static final String URLSELECTEDCOLOR = "urlSelectedColor";

	@Override
	public String generateCode(Widget widget, String prop) {
		
		if (prop.equalsIgnoreCase("enabled")) {
			return getEnabledCode(widget);
		}
		else if (prop.equalsIgnoreCase("fgcolor")) {
			return getFgcolorCode(widget);
		}
		else if (prop.equalsIgnoreCase("font")) {
			return getFontCode(widget);
		}
		else if (prop.equalsIgnoreCase("horizontalalign")) {
			return getHorizontalAlignCode(widget);
		}
		else if (prop.equalsIgnoreCase("text")) {
			return getTextCode(widget);
		}
		else if (prop.equalsIgnoreCase(URL)) {
			return getUrlCode(widget);
		}
		else if (prop.equalsIgnoreCase(URLDEFAULTCOLOR)) {
			return getUrlDefaultColorCode(widget);
		}
		else if (prop.equalsIgnoreCase(URLHOVERCOLOR)) {
			return getUrlHoverColorCode(widget);
		}
		else if (prop.equalsIgnoreCase(URLSELECTEDCOLOR)) {
			return getUrlSelectedColorCode(widget);
		}
		else if (prop.equalsIgnoreCase("verticalalign")) {
			return getVerticalAlignCode(widget);
		}
		else {
			return super.generateCode(widget, prop);
		}
	}

	/*
	 * Set enabled/disabled
	 */
	protected String getEnabledCode(Widget widget){
		String code = "";
		String id = widget.getID();
		String value = widget.getGenericPropValue("enabled").toString();

		// this is a special case, so disabling has its own code
		code += getFgcolorCode(widget);
		
		return code;
	}
	
	@Override
	protected String getFgcolorCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getCSSPropValue("fgcolor").toString();
		// A disabled widget is drawn in a fixed gray whatever fgcolor holds.
		if (widget.getCSSPropValue("enabled").toString().equalsIgnoreCase("false")) {
			value = "rgb(100,100,100)";
		}
		return "document.getElementById(\'" + id + "\')." +
		"getElementsByTagName('td')[0]." +
		"style.color = '" + value + "';";
	}
	
	
	@Override
	protected String getFontCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getGenericPropValue("font").toString();
		String code = "";
		if(value != null){
			String fontFamily = "";
			String fontStyle = "";
			String fontWeight = "";
			String textDecoration = "";
			
			// font value has the form family-modifiers-size
			String[] arr = value.split("-");
			// Precondition: value must contain at least one '-', or arr.length-2 is negative and
			// the index throws. Example: "Times-New-Roman-bold,italic-12" splits into five parts,
			// with modifiers "bold,italic" and size 12.
			String[] modifiers = arr[arr.length-2].split(",");
			
			// Unrecognised modifiers are ignored. Absent ones leave their style as an empty
			// string, which clears that inline property.
			for(String str : modifiers){
				str = str.toLowerCase();
				if(str.equals("bold")){
					fontWeight = "bold";
					continue;
				}
				if(str.equals("italic")){
					fontStyle = "italic";
					continue;
				}
				if(str.equals("underline")){
					textDecoration = "underline";
					continue;
				}
			}
			
			String fontsize = arr[arr.length-1] + "px ";
			// Rejoins all parts before the modifiers, restoring hyphens inside the family name.
			// For five parts i runs from 0 to 2 and gives Times-New-Roman, with no trailing
			// hyphen.
			for(int i = 0; i < arr.length-2; i++){
				fontFamily += arr[i];
				if(i != arr.length-3){
					fontFamily += "-";
				}
			}
			
			code += fontsize + fontFamily;
			
			code = "var td = document.getElementById('" + id + "')." +
			"getElementsByTagName('td')[0];";
			code += "td.style.fontFamily = '" + fontFamily + "';";
			code += "td.style.fontStyle = '" + fontStyle + "';";
			code += "td.style.fontWeight = '" + fontWeight + "';";
			code += "td.style.fontSize = '" + arr[arr.length-1] + "px';";
			code += "td.style.textDecoration = '" + textDecoration + "';";
		}
		
		return code;
	}


	@Override
	protected String getHorizontalAlignCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getCSSPropValue("horizontalalign").toString();
		return "document.getElementById(\'" + id + "\')." +
		"getElementsByTagName('td')[0]." +
		"style.textAlign = " +
		"'" + value + "';";
	}


	@Override
	protected String getTextCode(Widget widget) {
		String id = widget.getID();
		String string = widget.getCSSPropValue("text").toString();
		String url = widget.getCSSPropValue(URL).toString();
		
		// an escaped pipe stays a pipe, any other pipe becomes a line break
		string = string.replaceAll("\\\\\\|", "&#124;");
		String value = string.replaceAll("\\|", "<br/>");
		
		String code;
		// An empty URL writes the text as plain HTML; otherwise the text is wrapped in a link by
		// buildUrlCode.
		if(url.equalsIgnoreCase("")){
			code = "document.getElementById(\'" + id + "\')." +
				"getElementsByTagName('td')[0].innerHTML = " +
				"'" + escapeJs(value) + "';";
		}else{
			code = buildUrlCode(widget);
		}
		return code;
	}
	
	
	protected String getUrlCode(Widget widget) {
		
		return buildUrlCode(widget);
	}
	
	protected String getUrlDefaultColorCode(Widget widget) {
		
		return this.buildUrlCode(widget);
	}
	
	
	
	protected String getUrlHoverColorCode(Widget widget) {
		
		return "";
	}
	
	protected String getUrlSelectedColorCode(Widget widget) {
		
		return "";
	}

	@Override
	protected String getVerticalAlignCode(Widget widget) {
		String id = widget.getID();
		String value = widget.getCSSPropValue("verticalalign").toString();
		return "document.getElementById(\'" + id + "\')." +
		"getElementsByTagName('td')[0]." +
		"style.verticalAlign = " +
		"'" + value + "';";
	}
	
	
	/**
	 * Rebuilds the whole link from the current url, urlDefaultColor and text props, so changing
	 * any one of them rewrites innerHTML. The href and color are escaped for a double-quoted
	 * attribute, and then the full markup is escaped for the single-quoted JS literal.
	 */
	private String buildUrlCode(Widget widget) {
		String id = widget.getID();
		String url = widget.getCSSPropValue(URL).toString();
		String urlDefaultColor = widget.getCSSPropValue(URLDEFAULTCOLOR).toString();
		String text = widget.getCSSPropValue("text").toString();
		text = text.replaceAll("\\\\\\|", "&#124;").replaceAll("\\|", "<br/>");
		String linkCode = "<a href=\"" + escapeAttribute(url) + "\" style=\"color:" + escapeAttribute(urlDefaultColor) + "\">" + text + "</a>";
		String code = "document.getElementById(\'" + id + "\').";
		code += "getElementsByTagName('td')[0].innerHTML = '" + escapeJs(linkCode) + "';";
		return code;
	}

	private static String escapeAttribute(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Makes text usable inside a single- or double-quoted JS literal. '<' becomes \x3C so no
	 * closing script tag appears literally. U+2028 and U+2029 are escaped because older JavaScript
	 * engines treat them as line breaks inside string literals.
	 */
	private static String escapeJs(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\x3C"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
