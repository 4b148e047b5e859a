package com.soltano.widgets.js;

import com.soltano.widgets.Widget;

/**
 * Implementations return JavaScript statements as a string. An empty string means nothing is
 * changed in the browser.
 */
public interface IJSGenerator
{
    /**
     * generates jscript code to alter the property of the widget in the browser
     * 
     * @param w
     *            widget which is going to be altered
     * @param propName
     *            name of property
     * @return jscript string
     */
    public String generateCode(Widget w, String propName);
}
