/*
 * Keeps a list widget's content and its selected index and selected value in step, and renders the
 * content as HTML. Every content write and read passes through RapidUtil.enforceItemCollection or
 * the RapidCollection check, so the other methods can cast the content to a collection of Item.
 * Setting either selection property stores it first and then derives the other one from the
 * content. Matching compares the toString of each item's default or first available value.
 */
package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.viewers.ListContentHandler;

import java.util.Iterator;

/**
 * Specialized widget for handling List, Note this is different from the List Viewer.
 */
public class ListWidget extends Widget implements IListWidget
{

    /**
     * Creates an instance of ListWidget.
     * 
     * @param id
     * @param type
     * @param screen
     */
    public ListWidget(String id, String type, ContainerWidget screen)
    {
        super(id, type, screen);
    }

    /**
     * Gets the HTML code for the list content.
     */
    public String getContentHTML()
    {
        // The overridden getProperty below answers this, so the content arrives as items
        // re-wrapped with this widget's property path.
        RapidType type = getProperty(FORMAT_RAPID, "content");

        if(type != null)
        {
            type = RapidUtil.enforceItemCollection(type);
            
            return ListContentHandler.generateCode((RapidCollection)type, this);            
        }
        else
        {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public void setProperty(String key, RapidType val)
    {
        // Content is normalized to an item collection before storing, so later casts to
        // RapidCollection<Item> hold.
        if(key.equalsIgnoreCase("content"))
        {
            super.setProperty("content", RapidUtil.enforceItemCollection(val));            
        }
        else
        {
            // Stored before syncing, because both sync methods read the new value back through
            // getProperty instead of using val.
            super.setProperty(key, val);

            if(key.equalsIgnoreCase("selectedindex"))
            {
                synchronizeSelectedValue(val);
            }
            else if (key.equalsIgnoreCase("selectedvalue"))
            {
                synchronizeSelectedIndex(val);
            }            
        }
    }

    /**
     * Updates the selected index to match the current selected value.
     */
    @SuppressWarnings("unchecked")
    private void synchronizeSelectedIndex(RapidType value)
    {
        // Null content or a null value clears the index to the empty string.
        RapidType listContent = getProperty(FORMAT_RAPID, "content");
        
        //if either the listContent or the selected value are empty...
        if(!(listContent != null & value != null))
        {
            super.setProperty("selectedindex", new TextType(""));  
            return;
        }
        
        RapidCollection<Item> list = (RapidCollection<Item>)listContent;
        
        
        Item items[] = new Item[list.size()];
        
        list.toArray(items);
        
        // The value is read back as stored text rather than taken from the argument.
        TextType selectedValue = (TextType)getProperty(FORMAT_GENERIC,"selectedvalue");
        
        // The loop does not stop on a match, so with items "a", "b", "a" and value "a" the index
        // ends as 2, the last match.
        for(int index = 0; index < items.length; index++)
        {
            RapidType rType = items[index].getDefaultOrFirstAvailableValue();            
            
            if(rType != null && rType.toString().equals(selectedValue.toString()))
            {    
                // Calls super.setProperty so the selectedindex branch of this class's setProperty,
                // and its resync of the value, is not triggered again.
                super.setProperty("selectedindex", new TextType(String.valueOf(index)));
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private void synchronizeSelectedValue(RapidType value)
    {
        RapidType listContent = getProperty(FORMAT_RAPID, "content");

        if(listContent == null || value == null)
        {
            return;  
        }
        
        RapidCollection<Item> list = (RapidCollection<Item>)listContent;
        Item items[] = new Item[list.size()];
        list.toArray(items);

        TextType selectedIndexProp = (TextType) getProperty(FORMAT_GENERIC,"selectedindex");
        
        // Up to nine digits always fit in an int, so valueOf cannot overflow: "2" gives 2, while
        // "" or "1234567890" give -1.
        int index = selectedIndexProp.toString().matches("\\d{1,9}") ? Integer.valueOf(selectedIndexProp.toString()) : -1;
        
        // An index outside 0..size-1, or one that is not a number (such as the empty index),
        // clears the selected value. An item whose value is null leaves
        // it unchanged.
        if(index >= 0 && index < items.length)
        {    
            RapidType rType = items[index].getDefaultOrFirstAvailableValue();

            if(rType != null)
            {
                String currentIndexVal = rType.toString();

                // As with the index, super avoids re-entering the selectedvalue sync.
                super.setProperty("selectedvalue", new TextType(currentIndexVal));
            }
        }
        else
        {
            super.setProperty("selectedvalue", new TextType(""));
        }
    }

   
    /**
     * Looks up the first item whose value string equals the argument and stores its position as
     * the selected index; with items "a", "b", "c" and "b", index becomes 1. No match leaves both
     * properties unchanged.
     */
    @SuppressWarnings("unchecked")
    public void setSelectedIndex(String value)
    {
        int index = 0;
        
        boolean foundIt = false;
        
        //get the current content
        RapidType listContent = getProperty(FORMAT_RAPID, "content");

        if(listContent == null)
        {
            return;  
        }
        
        RapidCollection<Item> list = (RapidCollection<Item>)listContent;
        
        Iterator<Item> it = list.iterator();
        
        while(it.hasNext())
        {
            Item item = it.next();
            RapidType rType = item.getDefaultOrFirstAvailableValue();
            
            if(rType != null && rType.toString().equals(value))
            {
                foundIt = true;
                break;
            }
            
            index++;
        }
        
        if(foundIt)
        {
            TextType indexProp = new TextType(String.valueOf(index));
            // Goes through this class's setProperty, so the selected value is resynced from the
            // new index.
            setProperty("selectedindex", indexProp);
        }
    }

	@Override
	public RapidType getProperty(String format, String propertyName)
	{
		// Only the rapid-format content read is rewritten; every other combination falls through
		// to Widget.
		if(format.equalsIgnoreCase(FORMAT_RAPID)
		   && propertyName.equalsIgnoreCase("content"))
		{
			 //get the content.
			RapidType type = super.getProperty(FORMAT_RAPID, "content");
			
			if(type != null)
			{
				RapidCollection<Item> rapidCol;
				
				// Stored content that is not a collection is reported as an empty item collection.
				if(!(type instanceof RapidCollection))
				{
				    rapidCol = RapidUtil.enforceItemCollection(new RapidCollection(Item.class));
				}
				else
				{
					rapidCol = (RapidCollection<Item>) type;
				}
				
				RapidCollection<Item> result = new RapidCollection<Item>(Item.class);
				
		    	if(rapidCol != null)
		    	{
		    		for(Item item : rapidCol)
		    		{
		    			// Each item's value is wrapped in a new Item whose default path names this
		    			// widget's content property.
		    			result.add(makePropGetResultItem(item.getDefaultOrFirstAvailableValue(), propertyName));
		    		}
		    			    		
		    		return result;
		    	}
		    	else
		    	{
		    		return result;
		    	}
			}
			
		}
		
        return super.getProperty(format,propertyName);
	}

}
