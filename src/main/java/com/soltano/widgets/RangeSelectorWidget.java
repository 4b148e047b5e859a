package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;

/**
 * Specialized widget for Range Selectors.
 */
public class RangeSelectorWidget extends Widget
{
	/**
	 * Creates an instance of RangeSelectorWidget.
	 * 
	 * @param id
	 * @param type
	 * @param screen
	 */
	public RangeSelectorWidget(String id, String type, ContainerWidget screen)
	{
		super(id, type, screen);
	}

	/**
	 * Sets the property of a widget. A widget allows only predefined properties to be set. Note that as values are set, 
	 * some properties change, trigger other properties to be set, etc.
	 * <br><br>
	 * For range selectors, these changes include validating and prohibiting values outside the minimum/maximum.
	 * 
	 * @param key - Property name to be set.
	 * @param val - Property value.
	 */
	public void setProperty(String key, RapidType val)
	{
		//if this range Selector value is set, then need to make sure that its value is in-between its minimum
		//and maximum values.
		if(key.equalsIgnoreCase("value"))
		{
			try
			{
				// A value outside [minimum, maximum] is clamped. With minimum "0", maximum "100"
				// and the value "150", "100" is stored.
				int intVal = Integer.parseInt(val.toString());

				TextType minValProp = (TextType)this.getProperty(FORMAT_GENERIC, "minimum");
				TextType maxValProp = (TextType)this.getProperty(FORMAT_GENERIC, "maximum");

				int minVal;
				int maxVal;

				try
				{
					// An unparsable minimum falls back to 0, and an unparsable maximum falls back
					// to 100.
					minVal = Integer.parseInt(minValProp.toString());

				}
				catch(NumberFormatException e)
				{
					//if we can't parse the value string as a number, we will just set it to 0 (should not happen).
					minVal = 0;
				}

				try
				{
					maxVal = Integer.parseInt(maxValProp.toString());
				}
				catch(NumberFormatException e)
				{
					//if we can't parse the value string as a number, we will just set it to 100 (should not happen).
					maxVal = 100;
				}

				if(intVal < minVal)
				{
					val = new TextType(Integer.valueOf(minVal));
				}
				else if(intVal > maxVal)
				{
					val = new TextType(Integer.valueOf(maxVal));
				}
			}
			catch(NumberFormatException e)
			{
				//if for some reason we can't parse value to a int, just set it to the minimum value.
				val = this.getProperty(FORMAT_GENERIC, "minimum");
			}
		}

		super.setProperty(key, val);
	}
}
