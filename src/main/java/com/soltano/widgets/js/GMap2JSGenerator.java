/*
 * Routes the 'center' and 'overlays' properties of a map widget to JavaScript that the widget
 * builds itself, and sends other names to JSWidgetJSGenerator. Both builders cast to GMap2Widget,
 * so they require that widget type.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.GMap2Widget;
import com.soltano.widgets.Widget;

/**
 * Generates JS code to edit Google Map 2 Widget attributes in the
 * browser
 */
public class GMap2JSGenerator extends JSWidgetJSGenerator
{
    protected static final String CENTER     = "center";
    protected static final String OVERLAYS   = "overlays";

    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase(CENTER))
        {
            return getCenterCode(w);
        }
        else if (name.equalsIgnoreCase(OVERLAYS))
        {
            return getOverlaysCode(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    protected String getCenterCode(final Widget w)
    {
        // The generated script comes from the widget itself and is returned unchanged.
        return ((GMap2Widget) w).getCenterCode();
    }

    protected String getOverlaysCode(final Widget w)
    {
        return ((GMap2Widget) w).getOverlayCode();
    }
}
