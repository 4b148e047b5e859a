package com.soltano.widgets.converters;

/**
 * Convert hideInput boolean values to CSS password or text.
 *
 */
public class CSSHideInputConverter implements IValueConverter {

    /**
     * Reverse conversion is not supported; always returns null.
     */
    public String convertFromCSS(String livecycleValue) {
        return null;
    }

    /**
     * Only the exact string "true" gives "password". Any other non-null value gives "text", and
     * null returns null.
     */
    public String convertToCSS(String hide) {

        if (hide != null) {
            if (hide.equals("true")) return "password";

            return "text";
        }

        return null;
    }

}
