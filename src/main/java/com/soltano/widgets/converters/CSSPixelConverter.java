/*
 * Appends a px unit to any non-empty value, e.g. "3" becomes "3px"; null or empty gives an empty
 * string.
 */
package com.soltano.widgets.converters;

/**
 * Append "px" to a value.
 *
 */
public class CSSPixelConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String pixels) {

        if (pixels == null || pixels.equals("")) return "";

        String pixelsRet = "";

        pixelsRet = pixels + "px";

        return pixelsRet;
    }

}
