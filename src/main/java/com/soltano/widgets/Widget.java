package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.ItemsDotPath;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.codegen.rapid.java.library.conversion.ConversionFailedException;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;
import com.soltano.codegen.rapid.java.library.conversion.UnsupportedConversionException;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.widgets.converters.ValueTranslator;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a simple widget (such as a label or button).
 */
public class Widget implements IPropertySource
{
	protected String alias;
	public static final String FORMAT_CSS = "css";
	public static final String FORMAT_GENERIC = "generic";
	public static final String FORMAT_RAPID = "rapid";
	private Map<String, RapidType> properties = new HashMap<String, RapidType>();
	private String id;
	private String type;
	private ContainerWidget parent;
	private ContainerWidget screen;
	Adjuster adjuster;

	/**
	 * Creates an instance of a Widget given a specific ID and Type. This ID and type within the context of a screen must be unique
	 * 
	 * @param id - Unique ID of the Widget
	 * @param type - Type of Widget this represents such as text, button, etc...
	 */
	public Widget(String id, String type, ContainerWidget screen)
	{
		this.id = id;
		this.type = type;
		this.screen  = screen;

		this.adjuster = Adjuster.getAdjuster();
	}

	/* ***************************************************************************************************************
	 * Accessors
	 * ***************************************************************************************************************/


	/**
	 * Get the Type of this Widget instance
	 * 
	 * @return Type of Widget this represents.
	 */
	public String getType() { return this.type; }

	/**
	 * Get the Unique ID of this Widget instance
	 * 
	 * @return Unique ID of the Widget
	 */
	public String getID() { return this.id; }

	/**
	 * Get the screen that this widget belongs to
	 * 
	 * @return
	 */
	public ContainerWidget getScreen() { return this.screen; }

	/**
	 * Sets the property of a widget. A widget allows only predefined properties to be set. While there could be 
	 * logic behind the setting of properties, for this implementation, setting a property only means storing the
	 * property in some property storage mechanism (such as a map).
	 * 
	 * @param key - Property name to be set.
	 * @param val - Property value.
	 */
	public void setProperty(String key, RapidType val)
	{
		// Stores the value as given and replaces any earlier value. Subclasses override this to
		// normalize or sync other properties.
		properties.put(key, val);
	}

	/**
	 * Sets the property with the given name as a String value.
	 */
	public void setProperty(String key, String val)
	{
		// A null string is ignored, and the previous value is kept.
		if(val != null)
		{
    		this.setProperty(key, new TextType(val));
		}
	}

	/**
	 * Gets the property for the given identifier, property name.
	 */
	public RapidType getProperty(String identifier, String propertyName)
	{
		// Format names are matched ignoring case. Any name other than css or rapid falls through
		// to the generic lookup.
		if(identifier.equalsIgnoreCase(FORMAT_CSS))
		{
			return (RapidType)this.getCSSPropValue(propertyName);
		}
		else if(identifier.equalsIgnoreCase(FORMAT_RAPID))
		{
			return this.getRapidPropValue(propertyName);
		}
		else
		{
			return this.getGenericPropValue(propertyName);
		}
	}

	/* ***************************************************************************************************************
	 * Property getters
	 * ***************************************************************************************************************/

	/**
	 * Generates a RapidType instance for a CSS property of this widget.
	 * 
	 * @param propertyName - Name of the CSS property existing in the designer.
	 * @return RapidType style instance for the property.
	 */
	public TextType getCSSPropValue(String propertyName)
	{
		// A missing property gives an empty TextType. A value that cannot be converted is logged
		// and also gives empty text.
		RapidType value = properties.get(propertyName);
		TextType val = null;

		try
		{
			if(value != null)
			{
				String stringVal = (String) RuntimeConversion.getInstance().convert(value, String.class.getName());
				//translate value to appropriate screen tool specific value

				ValueTranslator translator = ValueTranslator.getInstance();
				// Unlike the generic getter, CSS values go through the ValueTranslator for the
				// given property name.
				stringVal = translator.translate(stringVal, propertyName);

				val = new TextType(stringVal);
			}
			else
			{
				val = new TextType("");	
			}
			
		} catch (UnsupportedConversionException e) {
			RapidLogger.error("The conversion from "+value.getClass().getName()+" to String is not supported.", e);
			val = new TextType("");
		} catch (ConversionFailedException e) {
			RapidLogger.error("The conversion from "+value.getClass().getName()+" to String failed.", e);
			val = new TextType("");
		}

		return val;
	}

	/**
	 * Generates a RapidType instance for a property of this widget.
	 * 
	 * @param propertyName - Name of the property existing in the designer.
	 * @return RapidType - The property existing in the designer.
	 */
	public TextType getGenericPropValue(String propertyName)
	{
		RapidType value = properties.get(propertyName);
		TextType val = null;

		try
		{
			if(value != null)
			{
				String stringVal = (String) RuntimeConversion.getInstance().convert(value, String.class.getName());

				val = new TextType(stringVal);
			}
			else
			{
				val = new TextType("");	
			}
		} catch (UnsupportedConversionException e) {
			RapidLogger.error("The conversion from "+value.getClass().getName()+" to String is not supported.", e);
			val = new TextType("");
		} catch (ConversionFailedException e) {
			RapidLogger.error("The conversion from "+value.getClass().getName()+" to String failed.", e);
			val = new TextType("");
		}
		
		return val;
	}

	/**
	 * Generates a RapidType instance for a property of this widget.
	 * 
	 * @param propertyName - Name of the property existing in the designer.
	 * @return RapidType - The property existing in the designer.
	 */
	public RapidType getRapidPropValue(String propertyName)
	{
		RapidType val = properties.get(propertyName);

		RapidType rapidTypeVal; // returned value

		// A missing property gives empty text. A collection gives a new collection of path-tagged
		// items. Any other value gives a single path-tagged item.
		if(val != null)
		{
			//if val is a RapidCollection, convert this to Item collection
			if(val instanceof RapidCollection)
			{
				RapidCollection rapidCol;
				
				if(!(val instanceof RapidCollection))
				{
				    rapidCol = RapidUtil.enforceItemCollection(new RapidCollection(Item.class));
				}
				else
				{
					rapidCol = (RapidCollection<Item>) val;
				}
				
				RapidCollection<Item> result = new RapidCollection<Item>(Item.class);
				
		    	if(rapidCol != null)
		    	{
		    		for(Object item : rapidCol)
		    		{
		    			Item item_ = (Item)item;
		    			result.add(makePropGetResultItem(item_.getDefaultOrFirstAvailableValue(), propertyName));
		    		}
		    			    		
		    		return result;
		    	}
		    	else
		    	{
		    		return result;
		    	}
			}
			else
			{
				//convert this value into a Rapid Item.
				rapidTypeVal = makePropGetResultItem(val, propertyName);
			}	
		}
		else
		{
			rapidTypeVal = new TextType("");
		}

		return rapidTypeVal;
	}

	/**
	 * Returns a rapid item for property get and set operations.
	 * @param value - RapidType. 
	 */
	public Item makePropGetResultItem(RapidType value, String propertyName)
	{
		//create a property path and place in item to reference this ui element.
		String propertyPath;

		// An alias gives the path alias + ".g:" + name, for example "a.g:x". Otherwise the path is
		// screenId.widgetId.name, for example "s1.w1.x".
		if(this.alias != null)
		{
			propertyPath = alias + ".g:" + propertyName;
		}else{
			propertyPath = (String.format("%s.%s.%s", screen.getID(), id, propertyName));
		}
		
		Item result = new Item();

		ItemsDotPath.setPropertyValueByPath(propertyPath, result, value);
		result.setDefaultPropertyPath(propertyPath);
		
		return result;
	}

	/**
	 * Get the value of the property and return the String representation of this.
	 */
	public String retrievePropValue(String identifier, RapidType obj)
	{
		String attrVal;

		RuntimeConversion converter = RuntimeConversion.getInstance();

		try
		{
			// Only the first item's default value is converted. An empty collection gives null,
			// and so does a conversion failure.
			RapidCollection<Item> rapidCol = RapidUtil.enforceItemCollection(obj);

			if(rapidCol.isEmpty())
			{
				return null;
			}

			Item rapidItem = rapidCol.iterator().next();

			//get the default value
			RapidType val = rapidItem.getDefaultOrFirstAvailableValue();

			attrVal = (String) converter.convert(val, "java.lang.String");

		} catch (UnsupportedConversionException e) {
			RapidLogger.error("The conversion from "+obj.getClass().getName()+" to String is not supported.", e);
			return null;
		} catch (ConversionFailedException e) {
			RapidLogger.error("The conversion from "+obj.getClass().getName()+" to String failed.", e);
			return null;
		}
		
		return attrVal;
	}

	/**
	 * Gets the width of the this widget which is defined by the first (0 index) part of the size property value.
	 * @return String - Width of the widget.
	 */
	public String getWidth()
	{        
		String wdth;
		String szePropVal;

		szePropVal = getGenericPropValue("size").toString();

		// The size property has the form "width,height", as written by setBounds. For "120,40" the
		// width is "120", and it is then reduced by the adjuster's amount.
		if((szePropVal == null) || szePropVal.equals(""))
		{
			wdth = "0";
		}
		else
		{
			// get the first part (index 0) of the split
			wdth = szePropVal.split(",")[0];
		}

		// Widgets of type areatitled return the raw size part with no adjustment.
		if(!(this.type.equalsIgnoreCase("areatitled")))
		{
			wdth = adjustDimension(wdth, "width");
		}

		return wdth;
	}

	/**
	 * Gets the height of the this widget which is defined by the second (1 index) part of the size property value.
	 * 
	 * @return String - Height of the widget.
	 */
	public String getHeight()
	{
		String hght;
		String szePropVal;

		szePropVal = getGenericPropValue("size").toString();

		// An empty size gives "0" before the adjustment. Otherwise the part after the comma is
		// used.
		if((szePropVal == null) || szePropVal.equals(""))
		{
			hght = "0";
		}
		else
		{
			// get the second part (index 1) of the split
			hght = szePropVal.split(",")[1];
		}

		if(!(this.type.equalsIgnoreCase("areatitled")))
		{
			hght = adjustDimension(hght, "height");
		}

		return hght;
	}

	/**
	 * Gets the dimension value after adjustments. The purpose of this is for compatibility issues 
	 * between the designer and director.
	 *  
	 * @param dimValStr - Input dimension (height or width) as a string.
	 * @return String - The adjusted value.
	 */
	private String adjustDimension(String dimValStr, String dimension)
	{
		// The dimension must be an integer string. The adjuster subtracts an amount based on type,
		// dimension, border width and padding. For example, 120 with an amount of 4 gives "116".
		int val = Integer.valueOf(dimValStr);

		if(adjuster != null)
		{
			String borderStr = this.getGenericPropValue("borderwidth").toString();
			String padding = this.getGenericPropValue("padding").toString();
			int amnt = adjuster.getAdjustment(this.type, dimension, borderStr, padding);

			val = val - amnt;
		}

		return String.valueOf(val);
	}

	/**
	 * Get the top padding from the padding property string.
	 * The padding property string format is "top/right/bottom/left". For example, "10,11,12,13"
	 * @return
	 */
	public String getTopPadding()
	{
		// For "10,11,12,13" the top padding is "10". An empty padding gives "0".
		String paddingStr = this.getGenericPropValue("padding").toString();
		String topPaddingStr;

		if(paddingStr.equals(""))
		{
			topPaddingStr = "0";
		}
		else
		{
			// get the first part (index 0) of the split
			topPaddingStr = paddingStr.split(",")[0];
		}

		return topPaddingStr;
	}

	/**
	 * Get the bottom padding from the padding property string.
	 * The padding property string format is "top/right/bottom/left". For example, "10,11,12,13"
	 * @return
	 */
	public String getBottomPadding()
	{
		String paddingStr = this.getGenericPropValue("padding").toString();
		String bottomPaddingStr;

		// For "10,11,12,13" the bottom padding is "12", the third part. An empty padding gives
		// "0".
		if(paddingStr.equals(""))
		{
			bottomPaddingStr = "0";
		}
		else
		{
			// get the third part (index 2) of the split
			bottomPaddingStr = paddingStr.split(",")[2];
		}

		return bottomPaddingStr;
	}

	/**
	 * Set the parent container that this widget is placed in.
	 */
	public void setParent(ContainerWidget container)
	{
		parent = container;
	}

	/**
	 * Get the parent container that this widget is placed in.
	 */
	public ContainerWidget getParent()
	{
		return parent;
	}

	/**
	 * Sets the property on the widget that describes its bounds in terms of location and size
	 */
	public void setBounds(int xPos, int yPos, int width, int height)
	{
		//Populate properties
		setProperty("location", new TextType(xPos + "," + yPos));
		// Stored as "width,height", the form that getWidth and getHeight split on the comma.
		setProperty("size", new TextType(width + "," + height));
	}
	
	public void setAlias(String alias)
	{
		this.alias = alias;
	}
}
