package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;

/**
 * Interface for Widgets that present information as a list.
 * 
 *
 */
public interface IListWidget
{
    /**
     * Obtain the HTML Content for this list
     * 
     * @return String the HTML generated from this list's contents.
     */
    public String getContentHTML();

    /**
     * Obtain the value associated with a property
     * 
     * @param inPropertyName Name of property
     * @param inColumnName Name of column
     * @return property value
     */
    public RapidType getProperty(String inPropertyName, String inColumnName);
    
    /**
     * Set selected item for the list.
     * @param selectedName Name of item to be selected.
     */
    void setSelectedIndex(String selectedName);
    
    /**
     * Set the value associated with a property
     * 
     * @param inName The name of the property
     * @param inValue The value of the property
     */
    public void setProperty(String inName, RapidType inValue);
}
