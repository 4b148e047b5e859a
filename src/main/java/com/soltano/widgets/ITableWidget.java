package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;

import java.util.List;

/**
 * Interface for Widgets that represent a table and present information
 * in a tabular format.
 * 
 *
 */
public interface ITableWidget
{   
    /**
     * Obtain the HTML Content for this table
     * 
     * @return String the HTML generated from this table's contents.
     */
    public String getContentHTML(boolean isEditable);
    
    /**
     * Obtain the value associated with a property
     * 
     * @param inPropertyName Name of property
     * @param inColumnName Name of column
     * @return property value
     */
    public RapidType getProperty(String inPropertyName, String inColumnName);
    
    /**
     * Set the value associated with a property
     * 
     * @param inName The name of the property
     * @param inValue The value of the property
     */
    public void setProperty(String inName, RapidType inValue);
    
    /**
     * Content rows are Items.
     */
    public void setContent(RapidCollection<Item> inContent);
    public RapidCollection<Item> getContent();
    public void setMajor(String inMajor);
    public String getMajor();
    public void addColumnDef(Widget inColumnDef);
    /**
     * Columns are indexed by position.
     */
    public Widget getColumnDef(int inColumn);
    public List<Widget> getColumnDefs();
    public int getColumnCount();
    /**
     * Takes total pixel sizes computed at runtime.
     */
    void setRuntimeSizes(int totalWidth, int totalHeight);
}
