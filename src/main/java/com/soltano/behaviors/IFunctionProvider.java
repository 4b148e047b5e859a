package com.soltano.behaviors;

import com.soltano.pages.Page;

/**
 * Gives the JavaScript functions of a dialog's page.
 */
public interface IFunctionProvider {

    /**
     * Returns the JavaScript text of the dialog's functions for that page.
     */
    String getFunctionsCode(Page page);
}
