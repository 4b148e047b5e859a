package com.soltano.widgets.converters;

/**
 * Convert a wordwrap attribute to one of the CSS wrap styles: "off" when the
 * attribute is false, "soft" otherwise.
 *
 */
public class CSSWordWrapConverter implements IValueConverter {

    /**
     * Reverse conversion is not supported; always returns null.
     */
    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    /**
     * Only the exact string "false" gives "off". The input must not be null.
     */
    public String convertToCSS(String wordWrap) {

        if (wordWrap.equals("false")) return "off";

        return "soft";
    }

}
