package com.soltano.widgets.converters;

/**
 * Converters are created by reflection with a no-argument constructor. ValueTranslator calls the
 * first public method whose name starts with "convertTo".
 */
public interface IValueConverter {

    /**
     * Convert the arbitrary values found in a CSS style to Livecycle data. This is about
     * the reverse of what the other method does.
     * @param cssAttribute
     * @return the Livecycle value
     */
    public String convertFromCSS(String cssAttribute);
    
    /**
     * Convert the arbitrary values found in the Livecycle design to CSS values.
     * @param livecycleAttribute
     * @return the CSS value
     */
    public String convertToCSS(String livecycleAttribute);
    
}
