/*
 * Turns four comma-separated padding numbers into a CSS padding shorthand with px units.
 */
package com.soltano.widgets.converters;

/**
 * Add a "px" to each value separated by commas for padding.
 *
 */
public class CSSPaddingConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String padding) {

        if (padding == null || padding.equals("")) return "";

        String padRet = "";

        String[] pads = padding.split(",");
        // Fewer than four parts gives an empty string; input order is top,left,bottom,right and
        // output is top right bottom left, so "1,2,3,4" becomes "1px 4px 3px 2px".
        if (pads.length > 3) {
            String t = pads[0] + "px";
            String l = pads[1] + "px";
            String b = pads[2] + "px";
            String r = pads[3] + "px";
            padRet = t + " " + r + " " + b + " " + l;
        }

        return padRet;
    }

}
