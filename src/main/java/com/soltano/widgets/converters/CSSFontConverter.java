package com.soltano.widgets.converters;

/**
 * Convert Livecycle font format, which consists of a family, comma-separated style names
 * and a size, e.g., Arial-bold,italic-18, to CSS with base font and attributes, i.e.,
 * font-weight:bold; font-style:italic; font-size:18px; font-family:'Arial';
 *
 */
public class CSSFontConverter implements IValueConverter {

    /**
     * Reverse conversion is not supported; always returns null.
     */
    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    /**
     * Needs at least two "-" segments: the last is the size and the one before it holds the
     * styles. Anything earlier is the family.
     */
    public String convertToCSS(String font) {

        if (font == null || font.equals("")) return "";

        String fontFamily = "";
        String fontStyle = "";
        String textDecor = "text-decoration:";
        String fontSize = "";

        // Example: "Arial-bold,italic-18" splits into [Arial, "bold,italic", 18].
        String[] fonts = font.split("-");

        String atts = fonts[fonts.length - 2];

        // Check for attributes such as underline or strikeout in this segment
        int attrStart = atts.indexOf("(");
        if (attrStart > -1) {
            // Assumes the style segment ends with ")", e.g. "bold(SU)" gives "SU". S adds
            // line-through and U adds underline.
            String attrs = atts.substring(attrStart + 1, atts.length() - 1);
            if (attrs.indexOf("S") > -1) {
                textDecor = textDecor + "line-through ";
            }
            if (attrs.indexOf("U") > -1) {
                textDecor = textDecor + "underline ";
            }

            // Finally, remove the parenthetical segment
            atts = atts.substring(0, attrStart);
        }

        // Style names are matched case-insensitively. Unknown names are ignored, and underline is
        // added only if not already set.
        for (String s : atts.split(",")) {
            s = s.toLowerCase();
            if (s.equals("bold")) {
                fontStyle = fontStyle + "font-weight:bold; ";
            } else if (s.equals("italic")) {
                fontStyle = fontStyle + "font-style:italic; ";
            } else if (s.equals("underline") && textDecor.indexOf("underline") == -1) {
                textDecor = textDecor + "underline";
            }
        }

        // Emit text-decoration only when some decoration was added.
        if (!textDecor.equalsIgnoreCase("text-decoration:")) {
            fontStyle = fontStyle + textDecor + ";";
        }

        fontSize = fonts[fonts.length - 1];

        String fontsRet = fontStyle + "font-size:" + fontSize + "px; ";

        // Family segments are rejoined with "-", so "Times-New-Roman-bold-12" gives the family
        // "Times-New-Roman".
        for (int i = 0; i < fonts.length - 2; i++) {
            fontFamily = fontFamily + fonts[i];
            if (i != fonts.length - 3) {
                fontFamily = fontFamily + "-";
            }
        }

        fontsRet = fontsRet + "font-family:'" + fontFamily + "'; ";

        return fontsRet;
    }
}
