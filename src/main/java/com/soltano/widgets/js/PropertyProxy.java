/*
 * Serves as the per-session entry point for reading and writing widget properties by page name and
 * widget name, and collects the JavaScript that the writes imply. setProperty updates the widget,
 * then appends generator output to a shared buffer. getJSCode returns everything gathered so far
 * without emptying it, and the buffer keeps growing until clear is called.
 */
package com.soltano.widgets.js;

import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.conversion.ConversionFailedException;
import com.soltano.codegen.rapid.java.library.conversion.UnsupportedConversionException;
import com.soltano.pages.Page;
import com.soltano.pages.ThreadSession;
import com.soltano.widgets.ScreenManager;
import com.soltano.widgets.Widget;

import java.util.Map;

import javax.servlet.http.HttpSession;

public class PropertyProxy {

	/**
	 * Taken from the "manager" session attribute when the proxy is first created, so a later
	 * replacement of that attribute is not seen here.
	 */
	private Map<String, Page> pageManager;
	private StringBuilder code;
	
	private PropertyProxy(Map<String, Page> pageManager) {
		
		super();
		this.pageManager = pageManager;
		code = new StringBuilder();
		
	}
	
	public static PropertyProxy getInstance() {
		
		HttpSession session = ThreadSession.getSession();
		PropertyProxy proxy =
			(PropertyProxy) session.getAttribute("propertyProxy");

		if(proxy == null) {
			@SuppressWarnings("unchecked")
			Map<String, Page> tempManager = (Map<String, Page>)
											session.getAttribute("manager");
			proxy = new PropertyProxy(tempManager);
			session.setAttribute("propertyProxy", proxy);
		}

		return proxy;
		
	}
	
	public RapidType getProperty(String toplevelName,
								 String widgetName,
								 String propName,
								 String alias) {

		RapidType value = null;

		Page page = pageManager.get(toplevelName);
		if(page != null) {
			Widget widget = page.getWidget(widgetName);
			if(widget != null) {
				// The alias is in effect only for this read and is reset to null afterwards.
				widget.setAlias(alias);
				value = widget.getProperty("rapid", propName);
				widget.setAlias(null);
			}
		}

		return value;
		
	}

	public void setProperty(String toplevelName,
			   				String widgetName,
			   				String propName,
			   				RapidType value)
			   				throws UnsupportedConversionException, 
								   ConversionFailedException {

		Page page = pageManager.get(toplevelName);
		if(page != null) {
			Widget widget = page.getWidget(widgetName);
			if(widget != null) {
				widget.setProperty(propName, value);
				generateJSCode(page, widget, propName);
			}
		}

	}
	
	/**
	 * Code is queued only when the page's top container is the visible screen, or when a top
	 * container's visible property changes. Writes to other hidden pages add nothing. A widget
	 * type without a registered generator also adds nothing.
	 */
	private void generateJSCode(Page page,
			Widget widget,
			String propName) {
		
		String visibleScreen = ScreenManager.getInstance()
			.getVisibleScreenID();
		
		boolean generateCode = false;
		
		if(visibleScreen.equalsIgnoreCase(page.getTopContainer()
			.getID())) {
		
			generateCode = true;
			
		} else if(widget.getType().equalsIgnoreCase("topcontainer") &&
				  propName.equalsIgnoreCase("visible")){
			
			generateCode = true;
			
		}
	
		if(generateCode) {
		
			String type = widget.getType();
			IJSGenerator generator = JSGeneratorManager.getInstance()
									.getGenerator(type);

			if(generator != null) {
				code.append(generator.generateCode(widget, propName));
			}
		}
	}

	public String getJSCode() {
		return code.toString();
	}
	
	public void clear() {
		code = new StringBuilder();
	}
	
}
