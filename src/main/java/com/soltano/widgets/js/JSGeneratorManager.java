/*
 * Keeps one map per HTTP session from widget type names to the generators that turn property
 * changes into JavaScript. getInstance fetches the manager from the session, building and storing
 * it on first use. The constructor fills the map with the built-in types, and addGenerator can
 * register or replace entries afterwards. Lookups are exact, case-sensitive string matches.
 */
package com.soltano.widgets.js;

import com.soltano.pages.ThreadSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class JSGeneratorManager {

	/**
	 * Several types map to the same generator class, but each entry holds its own instance.
	 */
	private Map<String, IJSGenerator> generators;
	
	private JSGeneratorManager() {
		
		super();
		initGenerators();
		
	}
	
	/**
	 * Looks the manager up under the "JSGeneratorManager" session attribute and creates and stores
	 * one when it is absent, so each session builds its generator map once.
	 */
	public static JSGeneratorManager getInstance() {
		
		HttpSession session = ThreadSession.getSession();
		JSGeneratorManager manager = 
			(JSGeneratorManager) session.getAttribute("JSGeneratorManager");
		
		if(manager == null) {
			manager = new JSGeneratorManager();
			session.setAttribute("JSGeneratorManager", manager);
		}
		
		return manager;
		
	}
	
	/**
	 * Returns null for a type with no entry, and PropertyProxy then skips code generation for that
	 * widget.
	 */
	public IJSGenerator getGenerator(String widgetType) {
		IJSGenerator generator = generators.get(widgetType);
		return generator;
	}
	
	/**
	 * An existing entry for widgetType is replaced, so a session can swap the built-in generator
	 * for a type.
	 */
	public void addGenerator(String widgetType, 
							 IJSGenerator generator) {
		generators.put(widgetType, generator);
	}
	
	/**
	 * Registers the built-in types. Variants such as "areatitled" or "togglebutton" reuse the
	 * generator of their base type, and menus, sliders and tree nodes all go through
	 * JSWidgetJSGenerator.
	 */
	private void initGenerators() {
		
		generators = new HashMap<String, IJSGenerator>();
		
		((HashMap<String, IJSGenerator>) generators).put("area", new AreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("areatitled", new AreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("button", new ButtonJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("checkboxbutton", new SelectionButtonJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("combobox", new ComboBoxJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("gmap2", new GMap2JSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("htmltool", new HTMLToolJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("image", new ImageJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("imageswitch", new ImageSwitchJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("list", new ListJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("menu", new JSWidgetJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("menubar", new JSWidgetJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("menuitem", new JSWidgetJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("radiobutton", new SelectionButtonJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("separator", new SeparatorJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("slider", new JSWidgetJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("spinner", new SpinnerJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("splitarea", new SplitAreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("splitareatitled", new SplitAreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("tab", new TabJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("tabbedarea", new TabbedAreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("tabbedareatitled", new TabbedAreaJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("table", new TableJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("text", new TextJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("textbox", new TextBoxJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("textfield", new TextFieldJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("tree", new TreeJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("treenode", new JSWidgetJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("togglebutton", new ButtonJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("toolbar", new ToolBarJSGenerator());
		((HashMap<String, IJSGenerator>) generators).put("topcontainer", new TopContainerJSGenerator());
		
	}
	
}
