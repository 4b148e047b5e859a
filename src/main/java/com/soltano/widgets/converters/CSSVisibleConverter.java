/*
 * Maps the visible flag to a CSS visibility value: the exact, case-sensitive "true" gives
 * "visible", other non-empty text gives "hidden", and null or empty gives an empty string.
 */
package com.soltano.widgets.converters;

/**
 * Converts Visible Boolean attribute to CSS visibility value.
 *
 */
public class CSSVisibleConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String visible) {

        if (visible != null && !visible.equals("")) {
            if (visible.equals("true"))
                return "visible";
            else
                return "hidden";
        }

        return "";
    }

}
