package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;

/**
 * Interface for tree widgets.
 */
public interface ITreeWidget
{
    /**
     * Gets the HTML content for displaying this tree.
     */
    public String getContentHTML();

    /**
     * Generates a RapidType instance for a property of this widget.
     * 
     * @param format
     * 
     * @param propertyName
     * 
     * @return RapidType - The property existing in the designer.
     */
    public RapidType getProperty(String format, String propertyName);

    /**
     * Sets the property on this widget to a given value.
     * 
     * @param key
     * 
     * @param val
     */
    public void setProperty(String key, RapidType val);

    /**
     * Flag to indicate initial data in the tree. Non-initial data is dynamically loaded via Ajax on expand clicks.
     * 
     * @return
     */
    public boolean getInitialDataFlag();
}
