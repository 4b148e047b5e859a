package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.models.TableModel;
import com.soltano.widgets.viewers.TableContentHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Specialized widget for handling the JScript table widget.
 */
public class TableWidget extends Widget implements ITableWidget
{
    private static final String CELLTYPE = "celltype";
    private TableModel model = new TableModel();
    private List<Widget> columnDefs;    
    private int innerDivW;
    private int rowHeaderW;
    
    /**
     * Creates an instance of TableWidget.
     * @param id
     * @param type
     * @param screen
     */
    public TableWidget(String id, String type, ContainerWidget screen)
    {
        super(id, type, screen);
        columnDefs = new LinkedList<Widget>();     
    }
    
    /**
     * Adds a column definition widget.
     * @param columnDefWidget
     */
    public void addColumnDef(Widget columnDefWidget)
    {    	
    	String cellType = columnDefWidget.getCSSPropValue(CELLTYPE).toString();
    	
    	// The column type is registered at the current size before the add, so type index i
    	// matches column def i.
    	model.setColumnType(columnDefs.size(), cellType);
    	
    	columnDefs.add(columnDefWidget);
    }
    
    /**
     * Get the column definition.
     * @param index
     * @return
     */
    public Widget getColumnDef(int index)
    {
    	Widget widget = null;
    	
    	if(columnDefs.size() > index)
    	{
    		widget = columnDefs.get(index);
    	}
    	
    	return widget;
    }
    
    /**
     * Returns a list of column defs.
     * @return
     */
    public List<Widget> getColumnDefs()
    {
    	return columnDefs;
    }
    
    /**
     * Returns a list of rows
     * @return
     */
    public RapidCollection<Item> getContent()
    {
    	RapidCollection<Item> list = model.getRows();
    	
    	if(list == null)
    	{
    		list = new RapidCollection<Item>(Item.class);
    	}
    	
    	return list;
    }
    
    /**
     * Get the HTML Content for the table widget.
     */
    public String getContentHTML(boolean needRowHeaders)
    {
        // innerDivW and rowHeaderW come from setRuntimeSizes and stay 0 until that is called.
        return TableContentHandler.generateCode(getID(), model, this, this, innerDivW, rowHeaderW, needRowHeaders);
    }
    
    /**
     * Set the table content.
     * This involves setting the table content in the model so that the view can render it.
     */
    public void setContent(RapidCollection<Item> content)
    {
    	// Column names are the distinct property keys across all rows, in order of first
    	// appearance. index counts those keys and maps each one to the column def at that
    	// position.
    	List<String> columnNames = new LinkedList<String>();
    	
    	//iterate over each column definition an set its properties based on the parameters from the input "content"
    	int index = 0;
    	for(Item item : content)
    	{
    		for(String key : item.getProperties().keySet())
    		{
    			if(!columnNames.contains(key))
    			{
    				columnNames.add(key);
    				
    				Widget columnDefWidget = getColumnDef(index);
    				
    				if(columnDefWidget != null)
    				{
    					//say the column name is "Incidents", "Employees", etc. In designer, an incidents column header 
    					//is dragged to the table. Then we get a Text box with the header text editable. Need to make sure that
    					//the header text does not get overridden with the column name (like, Incdidents).
    					TextType isDesignTimeColProp = (TextType)columnDefWidget.getProperty(FORMAT_GENERIC, "isDesignTimeCol");
    					if(!(isDesignTimeColProp.toString().equalsIgnoreCase("true")))
    					{
            			   columnDefWidget.setProperty("header", new TextType(key));
    					}
						
						columnDefWidget.setProperty("dataCol", new TextType(key));
    				}
    				
    				index++;
    			}
    			
    			//this could be the case where the user deleted a column from the table designer, but the data
    			//of the table contained the data for that column still. In this case, we need to add it to the designer.
    			if(index > columnDefs.size())
    			{
    				String defaultColumnDefID = this.getID() + "ColumnDef" + index;
    				Widget columnDefWidget = new Widget(defaultColumnDefID, "columndef", getScreen());
    				
    				columnDefWidget.setProperty("header", new TextType(key));
    				
    				addColumnDef(columnDefWidget);
    				// Set the column type to the default type
    				model.setColumnType(index - 1,"text");
    				columnDefWidget.setProperty("dataCol", new TextType(key));
    			}    				
    		}
    	}
    	    	
    	//Set model
  	  	model.setData(content);
    	
    	//Make the "content" property available to the world.
    	super.setProperty("content", content);
    }
    
    /**
     * Sets the major column of the table.
     */
    public void setMajor(String propertyName)
    {
    	model.setMajor(propertyName);
    }
    
    /**
     * Get the major column.
     */
    public String getMajor()
    {
    	return model.getMajor();
    }
    
    /**
     * Returns the number of column definitions.
     */
    public int getColumnCount()
    {
    	return getColumnDefs().size();
    }

	@Override
	public void setRuntimeSizes(int outerDivW, int rowHeaderW)
	{
		// The outer div width is stored as innerDivW, which is the value passed on to
		// generateCode.
		this.innerDivW = outerDivW;
		this.rowHeaderW = rowHeaderW;
	}

	/**
	 * Sets a property by name and value. 
	 */
	public void setProperty(String key, RapidType val)
	{
		// Content is routed through setContent, so the column defs and the model stay in step with
		// the stored property.
		if(key.equalsIgnoreCase("content"))
		{
			//Invoke specialized setContent method.
            setContent(RapidUtil.enforceItemCollection(val));
		}
		else
		{
            super.setProperty(key, val);
		}
	}

	/**
	 * Gets the rapid property with the given name.
	 */
	public RapidType getProperty(String format, String propertyName)
	{
		if(format.equalsIgnoreCase(FORMAT_RAPID)
		   && propertyName.equalsIgnoreCase("content"))
		{
			 //get the content.
			RapidCollection<Item> rapidCol = this.getContent(); 
			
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
		
        return super.getProperty(format, propertyName);
	}
}
