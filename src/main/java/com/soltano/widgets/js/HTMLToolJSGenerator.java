/*
 * Replaces the inner HTML of an HTML tool widget with its HTMLContent property, and passes other
 * properties to JSGenerator.
 */
package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * Generates js that makes html related changes
 */
public class HTMLToolJSGenerator extends JSGenerator
{
    private static final String HTML_CONTENT = "HTMLContent";

    public String generateCode(final Widget w, final String name)
    {
        // Unlike the other generators, this match is case-sensitive, so only the exact name
        // 'HTMLContent' is handled here.
        if (name.equals(HTML_CONTENT))
        {
            return getHTMLContent(w);
        }
        else
        {
            return super.generateCode(w, name);
        }
    }

    private String getHTMLContent(final Widget w)
    {
        final String id = w.getID();
        final String content = escapeJS(w.getGenericPropValue(HTML_CONTENT).toString());
        String code = "";

        code += "document.getElementById('" + id + "').";
        code += "innerHTML = '" + content + "';";

        return code;
    }
}
