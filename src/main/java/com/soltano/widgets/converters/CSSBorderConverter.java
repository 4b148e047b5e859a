/*
 * Maps a Livecycle border keyword, matched case-insensitively, to a CSS border-style value; null
 * or empty input gives an empty string and any unrecognized keyword gives "none".
 */
package com.soltano.widgets.converters;

/**
 * Convert Livecycle border style to CSS border style.
 *
 */
public class CSSBorderConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String border) {

        if (border == null || border.equals("")) return "";

        String borderRet = "";
        // Lowercasing lets "Beveled" or "LINE" match the lowercase literals below.
        border = border.toLowerCase();


        if (border.equals("line")) {
            borderRet = "solid";
        } else if (border.equals("beveled")) {
            borderRet = "outset";
        }else if (border.equals("recessed")) {
            borderRet = "inset";
        } else if (border.equals("etchedin")) {
            borderRet = "groove";
        } else if (border.equals("etchedout")) {
            borderRet = "ridge";
        } else {
            // Fallback, e.g. "dashed" becomes "none".
            borderRet = "none";
        }

        return borderRet;

    }

}
