package com.soltano.widgets.converters;

/**
 * Convert an RGB triple of numbers to CSS format for setting in the style.
 *
 */
public class CSSColorConverter implements IValueConverter {

    /**
     * Reverse conversion is not supported; always returns null.
     */
    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    /**
     * The value is wrapped as it is, so "255,0,0" becomes "rgb(255,0,0)". It is not checked to be
     * three numbers.
     */
    public String convertToCSS(String color) {

        if (color == null || color.equals("")) return "";

        String colorRet = "";

        colorRet = "rgb(" + color + ")";

        return colorRet;
    }

}
