package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.widgets.viewers.TreeContentHandler;

public class TreeWidget extends Widget implements ITreeWidget
{
    private RapidCollection<Item> model   = new RapidCollection<Item>(Item.class);

    private boolean               initalStaticData;

    public TreeWidget(String id, String type, ContainerWidget screen)
    {
        super(id, type, screen);
    }

    /**
     * Gets the HTML Content for the tree.
     */
    public String getContentHTML()
    {
        return TreeContentHandler.generateCode(this.getID(), model, this, this);
    }
   
    /**
     * Set tree content
     * @param collection
     * @param isInitialData - true if initial load, false if loading page because of expansion of ajax data on expand mapped back to server.
     */
    public void setContent(RapidCollection<Item> collection, boolean isInitialData)
    {
    	// Content set through setProperty is always flagged as non-initial. Only a direct call
    	// with true marks the data as initial.
    	this.initalStaticData = isInitialData;
    	
    	model = collection;
    	
    	//Make the "content" property available to the world.
    	super.setProperty("content", collection);
    }

	@Override
	public void setProperty(String key, RapidType val)
	{
		if(key.equalsIgnoreCase("content"))
		{
			//Invoke specialized setContent method.
            setContent(RapidUtil.enforceItemCollection(val), false);
		}
		else
		{
            super.setProperty(key, val);
		}
	}
	
	@Override
	public RapidType getProperty(String format, String propertyName)
	{

		// Each tree item is wrapped whole in a path-tagged item, unlike ListWidget, which wraps
		// only each item's default value.
		if(format.equalsIgnoreCase(FORMAT_RAPID)
		   && propertyName.equalsIgnoreCase("content"))
		{
			if(model != null)
			{
				RapidCollection<Item> rapidCol;
								
				if(!(model instanceof RapidCollection))
				{
				    rapidCol = RapidUtil.enforceItemCollection(new RapidCollection(Item.class));
				}
				else
				{
					rapidCol = model;
				}
				
				RapidCollection<Item> result = new RapidCollection<Item>(Item.class);
				
		    	if(rapidCol != null)
		    	{
		    		for(Item item : rapidCol)
		    		{
		    			result.add(makePropGetResultItem(item, propertyName));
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

	@Override
	public boolean getInitialDataFlag()
	{
		return this.initalStaticData;
	}
	
}
