/*
 * Turns an "x,y" pair into CSS left and top declarations in pixels, e.g. "10,20" becomes
 * "left:10px;top:20px".
 */
package com.soltano.widgets.converters;

/**
 * Convert location X and Y values to CSS attributes left and top.
 *
 */
public class CSSLocationConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String location) {

        if (location == null || location.equals("")) return "";

        String posRet = "";

        String[] coords = location.split(",");
        // With fewer than two parts, e.g. "10", the result stays empty; parts past the second are
        // ignored.
        if (coords.length > 1) {
            String x = coords[0];
            String y = coords[1];
            posRet = "left:" + x + "px;";
            posRet = posRet + "top:" + y + "px";
        }

        return posRet;
    }

}
