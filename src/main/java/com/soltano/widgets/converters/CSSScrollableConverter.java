/*
 * Maps the scrollable flag to a CSS overflow value: exactly "true" gives "scroll", any other
 * non-empty text gives "hidden", and null or empty gives an empty string.
 */
package com.soltano.widgets.converters;

/**
 * Converts scrollable attribute to CSS overflow value.
 *
 */
public class CSSScrollableConverter implements IValueConverter {

    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    public String convertToCSS(String scrollable) {

        if (scrollable != null && !scrollable.equals("")) {
            if (scrollable.equals("true"))
                return "scroll";
            else
                return "hidden";
        }

        return "";
    }

}
