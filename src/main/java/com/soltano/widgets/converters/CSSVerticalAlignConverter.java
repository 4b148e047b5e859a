package com.soltano.widgets.converters;

/**
 * Converts Livecycle vertical alignment values to CSS values.
 *
 */
public class CSSVerticalAlignConverter implements IValueConverter {

    /**
     * Reverse conversion is not supported; always returns null.
     */
    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    /**
     * Other values pass through in lower case without validation. Null or empty gives "".
     */
    public String convertToCSS(String alignment) {

        if (alignment != null && !alignment.equals("")) {
            // Livecycle uses the word "center" where CSS needs "middle"
            if (alignment.equalsIgnoreCase("center"))
                alignment = "middle";
            else
                alignment = alignment.toLowerCase();

            return alignment;
        }

        return "";
    }
}
