package com.soltano.rapid.jetty.listeners;

import com.soltano.codegen.rapid.java.library.conversion.ConversionException;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;
import com.soltano.codegen.rapid.java.library.logging.JSPLogger;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class DefaultContextListener implements ServletContextListener
{

	public void contextDestroyed(ServletContextEvent event)
	{
	}

	/**
	 * The logger is added before converter registration so a registration failure can be logged
	 * through it too.
	 */
	public void contextInitialized(ServletContextEvent event)
	{
		// Add the JSPLogger to the RapidLogger logger chain.
        System.err.println("********************** CONTEXT LISTENER: Adding JSPLogger");
		RapidLogger.addLogger(new JSPLogger());
		
        RuntimeConversion rc = RuntimeConversion.getInstance();
        try
        {
            // Registers the conversion from ByteArrayType to String by class and method name. A
            // failure is only logged, so startup goes on without this converter.
            rc.registerConverter("com.soltano.codegen.rapid.java.library.ByteArrayType",
                    "java.lang.String",
                    "com.soltano.codegen.rapid.java.library.converters.ByteStreamToFileConverter",
                    "convertByteStreamToFile");
        }
        catch (ConversionException e)
        {
            RapidLogger.error("Unable to register Converters.", e);
        }
		
		RapidLogger.info("DefaultContextListener.contextInitialized(): web app initialized");
	}
}
