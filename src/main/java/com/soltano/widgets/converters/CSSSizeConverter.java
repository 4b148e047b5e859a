/*
 * Turns a "w,h" pair into CSS width and height declarations in pixels, e.g. "100,40" becomes
 * "width:100px;height:40px".
 */
package com.soltano.widgets.converters;

/**
 * Convert a size attribute, two comma-separated values, to CSS width and height.
 *
 */
public class CSSSizeConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String size) {

        if (size == null || size.equals("")) return "";

        String sizeRet = "";

        String[] sizes = size.split(",");
        // Fewer than two parts leaves the result empty; extra parts are ignored and no numeric
        // check is made.
        if (sizes.length > 1) {
            String w = sizes[0];
            String h = sizes[1];
            sizeRet = "width:" + w + "px;";
            sizeRet = sizeRet + "height:" + h + "px";
        }

        return sizeRet;
    }

}
