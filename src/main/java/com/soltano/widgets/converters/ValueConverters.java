/*
 * Builds a registry from attribute names to converter classes that a caller can instantiate and
 * invoke to turn a Livecycle attribute value into CSS. Each class is looked up by fully qualified
 * name with Class.forName when the registry is constructed, and the map is handed out through
 * getConverters. Several attributes share one converter class, such as the many color attributes
 * that all map to CSSColorConverter.
 */
package com.soltano.widgets.converters;

import java.util.Map;
import java.util.TreeMap;

/**
 * A Map of the known value converters, keyed by attribute name.
 *
 */
public class ValueConverters {
    
    /**
     * Holds Class objects rather than instances, so whoever uses an entry must create the
     * converter itself. TreeMap keeps keys sorted and lookups are case-sensitive, so "gridColor"
     * and "gridcolor" are distinct keys.
     */
    private Map<String, Class<?>> converters = new TreeMap<String, Class<?>>();
    
    public ValueConverters() {
        
        // All puts share one try block: if any Class.forName call throws ClassNotFoundException,
        // that entry and every later one are skipped, leaving a partially filled map rather than
        // an exception for the caller.
        try {
            // Keys mix all-lowercase names such as bgcolor with camel-case names such as
            // gridColor; callers must use the exact spelling shown.
            converters.put("bgcolor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("border", Class.forName("com.soltano.widgets.converters.CSSBorderConverter"));
            converters.put("bordercolor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("borderwidth", Class.forName("com.soltano.widgets.converters.CSSPixelConverter"));
            converters.put("fgcolor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("font", Class.forName("com.soltano.widgets.converters.CSSFontConverter"));
            converters.put("gridColor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("headerBackground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("headerFont", Class.forName("com.soltano.widgets.converters.CSSFontConverter"));
            converters.put("headerForeground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("headerVerticalAlign", Class.forName("com.soltano.widgets.converters.CSSVerticalAlignConverter"));
            converters.put("hideInput", Class.forName("com.soltano.widgets.converters.CSSHideInputConverter"));
            converters.put("interCellSpacing", Class.forName("com.soltano.widgets.converters.CSSPixelConverter"));
            converters.put("location", Class.forName("com.soltano.widgets.converters.CSSLocationConverter"));
            converters.put("padding", Class.forName("com.soltano.widgets.converters.CSSPaddingConverter"));
            converters.put("rowHeaderBackground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("rowHeaderFont", Class.forName("com.soltano.widgets.converters.CSSFontConverter"));
            converters.put("rowHeaderForeground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("rowHeaderVerticalAlign", Class.forName("com.soltano.widgets.converters.CSSVerticalAlignConverter"));
            converters.put("rowHeight", Class.forName("com.soltano.widgets.converters.CSSPixelConverter"));
            converters.put("scrollable", Class.forName("com.soltano.widgets.converters.CSSScrollableConverter"));
            converters.put("size", Class.forName("com.soltano.widgets.converters.CSSSizeConverter"));
            converters.put("tabBackground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("tabForeground", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            // These two keys point to a class loaded by name from the same package; it must be on
            // the classpath at construction time or the remaining registrations are lost.
            converters.put("tabName", Class.forName("com.soltano.widgets.converters.SafeTextConverter"));
            converters.put("text", Class.forName("com.soltano.widgets.converters.SafeTextConverter"));
            converters.put("urlDefaultColor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("urlHoverColor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("urlSelectedColor", Class.forName("com.soltano.widgets.converters.CSSColorConverter"));
            converters.put("verticalalign", Class.forName("com.soltano.widgets.converters.CSSVerticalAlignConverter"));
            converters.put("verticaliconalign", Class.forName("com.soltano.widgets.converters.CSSVerticalAlignConverter"));
            converters.put("visible", Class.forName("com.soltano.widgets.converters.CSSVisibleConverter"));
            converters.put("width", Class.forName("com.soltano.widgets.converters.CSSPixelConverter"));
            converters.put("wordwrap", Class.forName("com.soltano.widgets.converters.CSSWordWrapConverter"));
        } catch (ClassNotFoundException e) {
            // The exception is only printed; the constructor still returns normally.
            e.printStackTrace();
        }
        
    }
    
    /**
     * Get the Map containing the names of the known converters and the classes that
     * convert those values.
     * @return a Map of converter classes
     */
    public Map<String, Class<?>> getConverters() {
        // Returns the field itself, so changes made by a caller are visible to this instance.
        return converters;
    }
}
