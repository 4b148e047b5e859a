package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;

/**
 * Specialized widget for handling TopContainer. A Tab Simple would be used as an example. The tab is a sub-level in the 
 * hierarchy of the UI.
 */
public class TopContainerWidget extends ContainerWidget
{
	public TopContainerWidget(String id, String type, ContainerWidget screen)
	{
		super(id, type, screen);
	}

	/**
	 * Set the property with the given name and expects this to be a state property
	 */
	public void setProperty(String key, RapidType val)
	{
		TextType textVal = null;
		
		RuntimeConversion conversionEngine = RuntimeConversion.getInstance();

		try
		{
			// The value is stored as text. When the conversion fails, the error is logged and null
			// is stored under the key.
			textVal = (TextType)conversionEngine.convert(val, TextType.class.getCanonicalName());
		}
		catch(Exception e)
		{
			RapidLogger.error(e.getMessage(),e);
		}
		
		super.setProperty(key, textVal);

		//when the visible property is set, then make this screen the current visible screen. At any point in 
		//time, only one screen can be visible.
		if(key.equalsIgnoreCase("visible"))
		{
			// The value is read back from storage, so the comparison uses the converted text. Only
			// "true" (in any case) makes this the session's visible screen. Setting it to false
			// does not clear the screen manager.
			String visibleStr = getGenericPropValue("visible").toString();
			
			if(visibleStr.equalsIgnoreCase("true"))
			{
				ScreenManager screenManager = ScreenManager.getInstance();
				screenManager.setVisibleScreenID(this.getID());			
			}
		}
	}
}
