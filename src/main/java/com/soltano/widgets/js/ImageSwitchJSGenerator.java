/*
 * Produces JavaScript for an image switch whose on and off image URLs are held in global script
 * variables named after the widget id. The two image builders assign those variables, and the
 * selected builder reads them when it calls imageSwitchToggle. The widget id must therefore be
 * usable as a JavaScript identifier.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * Generates Js for Imageswitch widget
 */
public class ImageSwitchJSGenerator extends JSGenerator
{
    protected static final String OFFIMAGESRC       = "off-image-src";
    protected static final String ONIMAGESRC        = "on-image-src";
    protected static final String SELECTED          = "selected";

    public String generateCode(final Widget w, final String name)
    {
        if (name.equalsIgnoreCase(OFFIMAGESRC))
        {
            return getOffImageSrcCode(w);
        }
        else if (name.equalsIgnoreCase(ONIMAGESRC))
        {
            return getOnImageSrcCode(w);
        }
        else if (name.equalsIgnoreCase(SELECTED))
        {
            return getSelectedCode(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    protected String getOffImageSrcCode(final Widget w)
    {
        final String id = w.getID();
        final String offimagesrc = escapeJS(w.getCSSPropValue(OFFIMAGESRC).toString());

        // E.g. id 'sw1' and 'off.png' give sw1Off = 'off.png'; which assigns a script variable
        // rather than touching the DOM.
        final String code = id + "Off" + " = '" + offimagesrc + "';";
        return code;
    }

    protected String getOnImageSrcCode(final Widget w)
    {
        final String id = w.getID();
        final String onimagesrc = escapeJS(w.getCSSPropValue(ONIMAGESRC).toString());

        final String code = id + "On" + " = '" + onimagesrc + "';";
        return code;
    }

    protected String getSelectedCode(final Widget w)
    {
        String code = "";

        final String id = w.getID();
        final String selected = w.getCSSPropValue(SELECTED).toString();
        String newValue = "";

        // The value written is the opposite of the selected property: only 'false' (in any case)
        // becomes 'true', and anything else becomes 'false'.
        if (selected.equalsIgnoreCase("false"))
            newValue = "true";
        else
            newValue = "false";

        // The value goes to an element with id plus 'Selection'. The toggle that follows then
        // receives both image variables, e.g. imageSwitchToggle('sw1',sw1On,sw1Off); so they must
        // already be defined in the page.
        code = "document.getElementById('" + id + "Selection').value = " + "'" + newValue + "';";

        // image variables are named after the widget id, see getOnImageSrcCode/getOffImageSrcCode
        code += "imageSwitchToggle('" + id + "'," + id + "On," + id + "Off);";

        return code;
    }

}
