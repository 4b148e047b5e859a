/*
 * Picks a per-browser size adjuster from the User-Agent string and keeps it in static state shared
 * by all callers; initializeAdjuster must run before getAdjuster or getAdjustment.
 */
package com.soltano.widgets;

import java.util.HashMap;
import java.util.Map;

public class Adjuster
{
    private static Adjuster instance = null;
    private static Map<String, String> adjustments = null;
    
    private static void initAdjustments()
    {
        adjustments = new HashMap<String, String>();
    }
    
    public static void initializeAdjuster(String inUserAgent)
    {
        // An agent containing MSIE 6.0 leaves no adjuster, so getAdjuster returns null; every
        // other agent gets a Firefox2Adjuster.
        if (inUserAgent.matches(".*" + "MSIE 6\\.0" + ".*")) {
            instance = null;    
        } else {
            instance = new Firefox2Adjuster();
        }
        initAdjustments();
    }
    
    public static Adjuster getAdjuster()
    {
        return instance;
    }
    
    public int getAdjustment(String inWidgetType, String inDimension, String inBorderWidth, String inPadding)
    {
        String key = inWidgetType.toLowerCase() + inDimension.toLowerCase();
        // The shared table starts empty and nothing in this class fills it, so this base lookup
        // yields 0.
        String v = adjustments.get(key);
        if (v == null) {
            v = "0";
        }
        return Integer.valueOf(v);
    }
}
