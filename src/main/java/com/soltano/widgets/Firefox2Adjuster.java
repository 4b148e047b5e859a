/*
 * Computes pixel corrections to widget sizes from two parts. A border part is added for the listed
 * widget types, doubled for both sides, and a padding part covers the requested dimension. It
 * keeps its own table, separate from the static one in Adjuster, and looks keys up
 * case-sensitively.
 */
package com.soltano.widgets;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Firefox2Adjuster extends Adjuster
{
    /**
     * Fallback border widths keyed by widget type plus dimension, used only when the given border
     * width is empty.
     */
    private Map<String, String> adjustments;
    /**
     * Widget types whose border counts; any other type, such as textbox, gets no border part.
     */
    private List<String> adjustForBorders;
    
    public Firefox2Adjuster()
    {
        adjustments = new HashMap<String, String>();
        adjustForBorders = new LinkedList<String>();
        
        initializeAdjustments();
        initializeBorders();
        
    }
    
    private void initializeAdjustments()
    {
        adjustments.put("buttonwidth", "2");
        adjustments.put("buttonheight", "2");
        adjustments.put("togglebuttonwidth", "2");
        adjustments.put("togglebuttonheight", "2");
        adjustments.put("splitareawidth", "1");
        adjustments.put("splitareaheight", "1");
        adjustments.put("tabbedareawidth", "1");
        adjustments.put("tabbedareaheight", "1");
    }
    
    private void initializeBorders()
    {
        adjustForBorders.add("area");
        adjustForBorders.add("button");
        adjustForBorders.add("splitarea");
        adjustForBorders.add("text");
        adjustForBorders.add("tabbedarea");
        adjustForBorders.add("togglebutton");
    }
    
    /**
     * inBorderWidth is the border width: the value is doubled for both sides, e.g. "1" gives
     * 2. An empty value falls back to the table entry, e.g. button width gives 2*2 = 4. A
     * non-numeric value throws.
     */
    public int getAdjustment(String inWidgetType, String inDimension, String inBorderWidth,
            String inPadding)
    {
        int adjustment = 0;
        
        if (adjustForBorders.contains(inWidgetType))
        {
            // A null border width throws here; only the empty string triggers the fallback. A
            // listed type with no table entry, such as text, falls back to 0.
            if (inBorderWidth.equals(""))
            {
                inBorderWidth = adjustments.get(inWidgetType + inDimension);
                if (inBorderWidth == null)
                {
                    inBorderWidth = "0";
                }
            }
            adjustment = Integer.valueOf(inBorderWidth) * 2;
        }
        
        // Textboxes and textfields get no padding part; every other type does, whether or not it
        // is in the border list.
        if (!inWidgetType.equals("textbox") && !inWidgetType.equals("textfield"))
        {
            adjustment += getPaddingAdjustment(inPadding, inDimension);
        }

        return adjustment;
    }
    
    private int getPaddingAdjustment(String inPadding, String inDimension)
    {
        if (inPadding != null) {
            // Padding is top,right,bottom,left: 1,2,3,4 gives width 2+4 = 6 and height 1+3 = 4.
            // Any other count, or a dimension other than width or height, gives 0; a value with a
            // space, such as " 2", throws when parsed.
            String[] padding = inPadding.split(",");
            
            if (padding.length == 4) {
                int top = Integer.valueOf(padding[0]);
                int right = Integer.valueOf(padding[1]);
                int bottom = Integer.valueOf(padding[2]);
                int left = Integer.valueOf(padding[3]);
                if (inDimension.equals("width")) {
                    return right + left;
                } else if (inDimension.equals("height")) {
                    return top + bottom;
                }
            }
        }
        return 0;
    }
}
