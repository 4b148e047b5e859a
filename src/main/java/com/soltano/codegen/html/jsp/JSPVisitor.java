/*
 * Generates a JSP web project from a UI concept tree: it walks each top-level screen, its widgets,
 * their properties and their event listeners, and asks the script library for the code text of
 * each step by query name. Generated text builds up in the buffer manager and in a stack of
 * StringBuffers that nests like the widget tree, and CodeWriter writes the finished buffers to
 * files. State is shared across a screen's visits through the session map, the screen-level event
 * set, the button groups and the current screen fields, and it is reset at the start or end of
 * each screen. A run copies static resources, generates every screen, then the behavior controller
 * and the controller, then web-service client code, the SSO file and the database connections
 * file, in that order.
 */
package com.soltano.codegen.html.jsp;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.CodegenStatus;
import com.soltano.codegen.Utility;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.exceptions.VisitorException;
import com.soltano.codegen.html.jsp.scripting.StringValueConverter;
import com.soltano.codegen.html.jsp.scripting.TableMajorUtility;
import com.soltano.codegen.html.jsp.scripting.TreeContentModelWriter;
import com.soltano.codegen.html.jsp.scripting.ZIndex;
import com.soltano.codegen.lact.rapidnodes.RapidActivity;
import com.soltano.codegen.lact.rapidnodes.RapidProcess;
import com.soltano.codegen.rapid.java.RapidActivator;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.codegen.rapid.java.services.AxisCodeGenerator;
import com.soltano.codegen.scripting.ScriptLibrary;
import com.soltano.codegen.uct.AbstractSoltanoCodegenVisitor;
import com.soltano.codegen.uct.BehaviorInvocation;
import com.soltano.codegen.uct.EventListenerNode;
import com.soltano.codegen.uct.PropertySetNode;
import com.soltano.codegen.uct.UIMLConceptTree;
import com.soltano.codegen.uct.WidgetNode;
import com.soltano.core.util.io.FileUtil;
import com.soltano.core.util.scripting.BufferWriter;
import com.soltano.rapid.sso.SSOActivator;
import com.soltano.rapid.sso.defaultimpl.PluginPersistenceProvider;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.parser.WSDLOperationsParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.WSDL4JActivator;

import org.apache.axis2.Axis2Activator;
import org.apache.commons.ApacheCommonsHarmoniaActivator;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Bundle;

/**
 * UIMLConceptTree visitor for JSP target code generation.
 */
public class JSPVisitor extends AbstractSoltanoCodegenVisitor {
	/**
	 * Type used when a widget has no mapped class; the later checks compare by reference to this
	 * constant, which is the value assigned in that case.
	 */
	private static final String KEY_UNKNOWN = "unknown";
	private static final String KEY_UNSUPPORTED = "unsupported";
	
	/**
	 * Buffer section names passed to the SetPropertyController script so property code lands in
	 * the right section of the output.
	 */
	private static final String SECTION_SET_PROPERTIES = "WIDGET_PROPS";
	private static final String SECTION_LAYOUT_CONSTRAINTS = "WIDGET_LAYOUTS";
	private static final String SECTION_TABLE_CONTENT = "TABLE_CONTENT";

	/**
	 * Reassigned on every property visit, so it only holds the section chosen for the most recent
	 * property.
	 */
	private String currentPropertyBufferName = SECTION_SET_PROPERTIES;
	
	/** Keeps track of the state of the application being generated. Exposed to the scripts. */
	private JSPApplicationState appState = new JSPApplicationState();

	/** List of StringBuffers which hold widget code as it is generated. */
	private LinkedList<StringBuffer> codeBuffers;

	/** Hash set of events, used for keeping track of screen level events. Exposed to the scripts. */
	private Set<String> screenEvents = new HashSet<String>();

	/** Simple utility class used for keeping track of widgets' z-index values. Exposed to the scripts. */
	private ZIndex zIndex = new ZIndex();

	/** Utility which holds convenience methods for working with table widgets. Exposed to the scripts. */
	private TableMajorUtility tableUtility = new TableMajorUtility();

	/** Utility for converting the string representations for various UIML values to JSP Properties. Exposed to the scripts. */
	private StringValueConverter valueConverter = new StringValueConverter();

	/** Writer responsible for coordinating how file output is stitched together. */
	private CodeWriter writer;

	/** List of dialogs generated */
	private List<String> dialogs;

	/** Utility for updating tree configuration node model values. */
	private TreeContentModelWriter treeContentModelWriter;
	
	/**
	 * Part ID of the last Tree widget visited; it is passed as treeParent to every widget visited
	 * after it, until another Tree is reached.
	 */
	private String currentTree = "";
	
	/**
	 * Constructs a new visitor instance.
	 * @param library The script library to use during code generation.
	 * @param request The code generation request.
	 * @param monitor A monitor used to communicate progress through the UI.
	 */
	public JSPVisitor(ScriptLibrary library, CodegenRequest request, IProgressMonitor monitor) {
		// Must run first, because scriptLib, bufferManager and outputPath, used by the lines
		// below, are set up here.
		this.init(library, request, monitor);
		this.codeBuffers = new LinkedList<StringBuffer>();
		this.dialogs = new LinkedList<String>();
		this.treeContentModelWriter = new TreeContentModelWriter();
		// The writer shares the visitor's buffer manager, so whatever scripts write into named
		// buffers is what it later writes to files.
		this.writer = new CodeWriter(this.bufferManager, this.outputPath);
		

		// Contributed scripts are loaded before the helper objects are exposed, so those objects
		// are available to them only once they run.
		this.loadContributedScripts();
		this.scriptLib.exposeObjectToScripts("appState", this.appState);
		this.scriptLib.exposeObjectToScripts("resourceRegistry", JSPTarget.getResourceRegistry());
		this.scriptLib.exposeObjectToScripts("screenEvents", this.screenEvents);
		this.scriptLib.exposeObjectToScripts("zIndex", this.zIndex);
		this.scriptLib.exposeObjectToScripts("tableUtility", this.tableUtility);
		this.scriptLib.exposeObjectToScripts("stringValueConverter", this.valueConverter);
		this.scriptLib.exposeObjectToScripts("treeContentModelWriter", this.treeContentModelWriter);
	}

	@SuppressWarnings("unchecked")
	private void loadContributedScripts() {
		 // Maps a contributor key to a list of script URLs; lists that are empty are skipped.
		 Map map = JSPActivator.getDefault().getContributedScriptURLS();
		// A single try wraps the whole loop, so one IOException logs an error and stops loading
		// the rest of the contributed scripts.
		try {
			Iterator keys = map.keySet().iterator();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				List urls = (List) map.get(key);
				if (!urls.isEmpty()) {
					this.scriptLib.loadScripts(urls);
				}
			}
		} catch (IOException e) {
			RapidLogger.error("Unable to load contributed scripts.", e);
		}
	} 
	
	@SuppressWarnings("unchecked")
	public void visit(UIMLConceptTree tree) throws TargetException {
		// Exposed before any screen is generated, so the screen scripts can already tell which
		// screen starts the application.
		this.scriptLib.exposeObjectToScripts("initialScreen", this.findStartupScreen(tree));

		String screens = "";
		List<WidgetNode> widgets = tree.getWidgets();
		// One unit of work per top-level widget; visitTopLevelNode reports each one as done.
		this.monitor.beginTask("", widgets.size());
		// Static resources are copied before any screen, and the returned classes folder is later
		// the destination for the SSO file.
		File projectFolder = this.copyStaticCode();

		Iterator<WidgetNode> i = widgets.iterator();
		while (i.hasNext()) {
			// On cancel the method returns at once, so neither controller is generated and no
			// service, SSO or database files are written.
			if (this.monitor.isCanceled()) {
				return;
			}

			WidgetNode widget = i.next();
			// Each screen returns its CreateScreenInit text, and all of them are joined here and
			// handed to the controller script.
			screens += this.visitTopLevelNode(widget);
		}

		/* Create the behavior controller. */
		Object[] params = new Object[] { "ehInits", this.eventHandlerInits };
		String[] queryParams = new String[] { "CreateBehaviorController" };
		// Runs after all screens, because eventHandlerInits only holds entries once every event
		// listener has been visited.
		this.scriptLib.invokeScript(params, queryParams);
		this.writer.writeBehaviorControllerToFile();

		/* Create the controller. */
		this.createController(tree, screens);
		this.generateAxisCode();
		this.copySSOFile(projectFolder);
		this.createDBConnectionsFile();
	}

	private void createController(UIMLConceptTree tree, String screens) throws VisitorException {
		// The controller receives the startup screen, the joined screen init code, the dialog IDs
		// gathered per screen and the generator registrations.
		String jsGenCode = this.getJSGeneratorCode();
		String startScreenID = this.findStartupScreen(tree);
		Object[] params = new Object[] { "initialScreenID", startScreenID, "screens", screens , "dialogs", this.dialogs, "jsGenerators", jsGenCode };
		String[] queryParams = new String[] { "CreateController" };
		this.scriptLib.invokeScript(params, queryParams);
		this.writer.writeControllerToFile();
	}

	private void createDBConnectionsFile() throws VisitorException {
		// Nothing is written when no database connections were recorded during generation.
		if (!this.databaseConnections.isEmpty()) {
			String path = this.outputPath.getAbsolutePath();
			// Makes sure a separator comes before the appended relative path, so "/out" becomes
			// "/out/WEB-INF/classes/".
			path = FileUtil.ensureFinalSlash(path);
			path += "WEB-INF/classes/";
			this.writeDatabaseConnectionsFile(path);
		}
	}

	private void copySSOFile(File projectFolder) throws VisitorException {
		// appState is exposed to the scripts, so this flag reflects what they recorded while the
		// screens were generated.
		if (this.appState.isSSOInUse()) {
			try {
				File ssoFile = PluginPersistenceProvider.getSSOFile();
				// If no SSO file exists, the step is skipped without an error.
				if (ssoFile.exists()) {
					FileUtil.copyFile(ssoFile, new File(projectFolder, ssoFile.getName()));
				}
			} catch (CoreException e) {
				throw new VisitorException(e.getStatus());
			} catch (IOException e) {
				this.failWithIOException(e);
			}
		}
	}

	private void generateAxisCode() throws TargetException {
		AxisCodeGenerator axisCodeGen = new AxisCodeGenerator();
		// Generated client code goes to WEB-INF/classes under the project path, beside the copied
		// runtime classes.
		axisCodeGen.setOutputLocation(new File(agent.getProjectPath(), "WEB-INF"+ File.separator + "classes").getAbsolutePath());

		// One parser and one generator are reused for every WSDL URL in turn.
		WSDLOperationsParser servicesParser = new WSDLOperationsParser();
		for (String wsdlURL: this.wsdlURLs) {
			try {
				List<WSDLOperation> services = servicesParser.getServices(wsdlURL);
				// The package comes from the target namespace of the first operation; when the
				// list is empty, setPackageName is not called for that URL.
				if (services.size() > 0) {
					axisCodeGen.setPackageName(AxisCodeGenerator.parseTargetNameSpaceToPackage(services.get(0).getTargetNamespace()));
				}
				axisCodeGen.setWSDLURL(wsdlURL);
				axisCodeGen.generateAxisCode();
			} catch (Exception e) {
				Throwable baseCause = this.getBaseException(e);
				CodegenStatus status = new CodegenStatus (
						IStatus.ERROR, 
						"Code Generation for service " + wsdlURL + " failed.\n" +
						"The following error was reported: " + baseCause.getMessage(), 
						baseCause);
				throw new TargetException(status);
			}
		}
	}

	
	private String visitTopLevelNode(WidgetNode widget) throws TargetException, VisitorException {
		// Per-screen state is reset here: z-indexes and the menu and tab session values start
		// fresh for every screen.
		this.zIndex.clear();
		this.session.put("hasMenuBar",  "false");
		this.session.put("tabCode", "");
		this.session.put("tabArray",  "");
		this.session.put("tabCount",  "0");
		this.session.put("tabSelect",  "");

		this.currentScreen = widget.getPartID();
		this.currentScreenWidget = widget;
		this.writer.setCurrentScreen(widget);
		this.monitor.subTask("Generating screen: " + this.currentScreen);

		/*
		 * The first step in generating a screen is to set up the screen's class
		 * file.
		 */
		Object[] params = new Object[] { "widget", widget };
		String[] queryParams = new String[] { "CreateScreenPageClass" };
		this.scriptLib.invokeScript(params, queryParams);

		queryParams = new String[] { "ImportCoreDependencies" };
		this.scriptLib.invokeScript(params, queryParams);
		
		if (widget.getMapsToClass().equals("Dialog")) {
			queryParams = new String[] { "CreateDialogFunctions" };
		} else {
			queryParams = new String[] { "CreateTCFunctions" };
		}
		this.scriptLib.invokeScript(params, queryParams);

		// Base buffer for the screen: the top-level widget's visit appends its finished code here,
		// through the pop and push in visit(WidgetNode).
		this.codeBuffers.push(new StringBuffer());
		this.visit(widget);

		if (widget.getMapsToClass().equals("Dialog")) {
			// Dialog IDs are collected across all screens and passed to the controller script.
			this.dialogs.add(widget.getPartID());
		}
		
		// Button groups gathered during this screen's widget visits are written before the screen
		// code is flushed.
		this.writeGroupCode();

		this.writer.writeScreenCode(this.screenEvents);
			
		// Buffers are cleared after the screen's files are written, so the next screen does not
		// inherit its sections.
		this.bufferManager.clearBuffers();
		String screenInit = (String) this.scriptLib.invokeScript(params, new String[] { "CreateScreenInit" }); 
		screenInit = screenInit + "\n";
		// Groups are reset after writeGroupCode has used them, so each screen only emits its own
		// button groups.
		this.groups = new HashMap<String, List<String>>();
		this.monitor.worked(1);
		return screenInit;
	}

	private File copyStaticCode() throws VisitorException {
		/* Copy static Java files to classes directory of output project. */
		File classesFolder = new File(this.agent.getProjectPath(), "WEB-INF/classes");
		File libFolder = new File(this.agent.getProjectPath(), "WEB-INF/lib");

		try {
			this.monitor.subTask("Copying static content...");
			FileUtil.copyBundleResourceFolder(JSPActivator.getDefault().getBundle(), "/static_code", this.outputPath);
			Bundle bundle = RapidActivator.getDefault().getBundle();
			FileUtil.copyBundleResourceFolder(bundle, "src", classesFolder);
			FileUtil.copyBundleResourceFolder(bundle, "conversions", classesFolder);
			this.copyContributedImplFile(JSPActivator.getDefault().getContributedImplFileURLS(), classesFolder);
			FileUtil.copyBundleResourceFolder(Axis2Activator.getDefault().getBundle(), "lib", libFolder);
			FileUtil.copyBundleResourceFolder(WSDL4JActivator.getDefault().getBundle(), "lib", libFolder);
			FileUtil.copyBundleResourceFolder(ApacheCommonsHarmoniaActivator.getDefault().getBundle(), "lib", libFolder);
			FileUtil.copyBundleResourceFolder(SSOActivator.getDefault().getBundle(), "deployable", classesFolder);
		} catch (IOException e) {
			// Both failure helpers always throw, so the return below is only reached when every
			// copy succeeds.
			this.failWithIOException(e);
		} catch (URISyntaxException e) {
			this.failWithURISyntaxException(e);
		}
		
		return classesFolder;
	}

	@SuppressWarnings("unchecked")
	private String getJSGeneratorCode() {
		String jsGenerators = "";

		Map generatorFiles = JSPActivator.getDefault().getContributedJSGeneratorFileURLS();
		Set<String> keys = generatorFiles.keySet();
	
		Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
			String key = i.next();
			List<URL> files = (List<URL>) generatorFiles.get(key);
			
			Iterator<URL> j = files.iterator();
			while (j.hasNext()) {
				try {
					URL url = j.next();
					String str = url.toString();
					// Takes the file name between the last '/' and the last '.', so
					// ".../gen/TreeGen.java" gives "TreeGen".
					String genClassName = str.substring(str.lastIndexOf('/') + 1, str.lastIndexOf('.'));
					
					InputStream is = url.openStream();
					InputStreamReader isr = new InputStreamReader(is);
					BufferedReader br = new BufferedReader(isr);
					// Only the first line is read; it is expected to be the package declaration.
					String line = br.readLine();
					br.close();
					// Drops the eight characters of "package " and the final character, so
					// "package a.b;" gives "a.b".
					line = line.substring(8, line.length() - 1);
					// The key is lowercased, so a generator under key "Tree" is registered as
					// "tree", with a line such as jsGenManager.addGenerator("tree", new
					// a.b.TreeGen());.
					String mapRegistration = "jsGenManager.addGenerator(\"" + key.toLowerCase() + "\", ";
					mapRegistration += "new " + line + "." + genClassName + "());\n";

					jsGenerators += mapRegistration;
				} catch (IOException e) {
					RapidLogger.error("Could not retrieve the JavaScript generator's package declaration because the file could not be read", e);
				}
			}
		}
		return jsGenerators;
	}

	/**
	 * Turns a copy failure into an error status carrying the cause, thrown as a VisitorException.
	 */
	private void failWithIOException(IOException cause) throws VisitorException {
		CodegenStatus status = new CodegenStatus (
				IStatus.ERROR, 
				"A problem occurred while copying source files to the output folder.", 
				cause);
		throw new VisitorException(status);
	}

	private void failWithURISyntaxException(URISyntaxException cause) throws VisitorException {
		CodegenStatus status = new CodegenStatus (
				IStatus.ERROR, 
				"A problem occurred while copying contributed resources to the output folder.", 
				cause);
		throw new VisitorException(status);
	}

	/**
	 * Walks the cause chain to its end; for an exception wrapping an IOException that itself wraps
	 * another error, the innermost error is returned.
	 */
	private Throwable getBaseException(Exception e) {
		Throwable baseCause = e;
		while (baseCause.getCause() != null) {
			baseCause = baseCause.getCause();
		}
		return baseCause;
	}

	@SuppressWarnings("unchecked")
	public void visit(WidgetNode widgetNode) throws TargetException {
		// The widget's own buffer; each child's visit appends its finished code to it, because
		// that buffer is on top of the stack while the children run.
		this.codeBuffers.push(new StringBuffer());

		/* Determine the widget's type. */
		String widgetType = widgetNode.getMapsToClass();
		if (widgetType == null) {
			widgetType = KEY_UNKNOWN;
		} else if (widgetType.equals("MenuBar")) {
			this.session.put("hasMenuBar", "true");
		} else if (widgetType.equals("Tree")) {
			this.currentTree = widgetNode.getPartID();
		}
		
		// Filled by iterateStubCalls with the classes of this widget's events, shared with the
		// DefaultEvent and CreateWidget scripts, then cleared.
		Set widgetEvents = new HashSet();
		
		Object[] params = new Object[] { 
			"widgetID", widgetNode.getPartID(),
			"widgetEvents", widgetEvents,
			"screenEvents", this.screenEvents,
			"screenType", this.currentScreenWidget.getMapsToClass(),
			"screenID", this.currentScreen};
		String[] queryParams = new String[] { "DefaultEvent", widgetType };
		// Query keyed by the widget type, so each type can have its own default event script.
		this.scriptLib.invokeScript(params, queryParams);

		// Menus, menu items, tree nodes and unknown widgets do not get a z-index property.
		if (!(	widgetType.equals("Menu") 
			 || widgetType.equals("MenuItem")
			 || widgetType.equals("TreeNode")
			 || widgetType.equals(KEY_UNKNOWN))) {
			params = new Object[] { "widget", widgetNode };
			queryParams = new String[] { "SetProperty", widgetType, "z-index" };
			this.scriptLib.invokeScript(params, queryParams);
		}
		
		this.iterateStubCalls(widgetNode, widgetEvents);
		// Children are visited after the events, so their code is already in this widget's buffer
		// when it is popped below.
		this.iterateWidgetChildren(widgetNode, widgetType);

		// Removes this widget's own buffer, which now holds its children's code, and passes it to
		// CreateWidget.
		StringBuffer buffer = this.codeBuffers.pop();

		params = new Object[] { 
			"widget", widgetNode, 
			"codeBuffer", buffer,
			"widgetEvents", widgetEvents,
			"screenType", this.currentScreenWidget.getMapsToClass(),
			"screenID", this.currentScreen,
			"treeParent", this.currentTree};
		queryParams = new String[] { "CreateWidget", widgetType };
		String widgetCode = (String) this.scriptLib.invokeScript(params, queryParams);
		widgetEvents.clear();

		if (widgetCode != null) {
			if (widgetType.equals("ToolBar")) {
				// A toolbar's code goes to a section named after its parent, so a toolbar under
				// "main" is written to "mainToolBar"; the parent must be a WidgetNode.
				String sectionName = ((WidgetNode) widgetNode.getParent()).getPartID() + "ToolBar";
				this.bufferManager.getWriter(sectionName).write(widgetCode);
			} else {
				// This pop returns the enclosing buffer, either the parent widget's or the
				// screen's base buffer, which gets this widget's code appended and is pushed back.
				buffer = this.codeBuffers.pop();
				buffer.append(widgetCode);
				this.codeBuffers.push(buffer);
			}
		}
		
		// Widgets without a class stop here, so their properties are not visited.
		if ((widgetType == KEY_UNKNOWN) || (widgetType == KEY_UNSUPPORTED)) {
			return;
		}

		/* Write widget properties. */
		List properties = widgetNode.getUnorderedProperties();
		this.iterateProperties(properties);
	}

	@SuppressWarnings("unchecked")
	private void iterateWidgetChildren(WidgetNode parent, String parentType) throws TargetException {
		// Unknown widgets have none of their children visited.
		if (parentType == KEY_UNKNOWN)
			return;

		List widgetChildren = parent.getWidgetChildren();
		// For a tree, the children of its first child are visited in its place, so that first
		// child never gets its own visit or AddChild call.
		if (parent.getMapsToClass().equalsIgnoreCase("tree") && widgetChildren.size() > 0) {			
			widgetChildren = ((WidgetNode)widgetChildren.get(0)).getWidgetChildren();
		}
		this.iterateChildren(parentType, widgetChildren);
	}
	
	private void iterateStubCalls(WidgetNode parent, Set<String> widgetEvents) throws TargetException {
		Iterator i = parent.getBehaviorEvents().iterator();
		while (i.hasNext()) {
			EventListenerNode node = (EventListenerNode) i.next();
			// Each event class is recorded before the listener is visited, so CreateWidget sees
			// every event the widget handles.
			widgetEvents.add(node.getEventClass());
			this.visit(node);
		}
	}
	
	/* Visits the widget's children, adding them to their parents. */
	@SuppressWarnings("unchecked")
	private void iterateChildren(String parentType, List<WidgetNode> children) throws TargetException {
		Iterator<WidgetNode> i = children.iterator();
		while (i.hasNext()) {
			WidgetNode childWidget = i.next();

			/* Determine the child's type. */
			String childType = childWidget.getMapsToClass();
			if (childType == null) {
				childType = KEY_UNKNOWN;
			}

			/* Only write add code if child widget is known. */
			this.visit(childWidget);
			if (childType != KEY_UNKNOWN) {
				Object[] params = new Object[] { 
						"childWidget", childWidget,
						"screenType", this.currentScreenWidget.getMapsToClass()};
				String[] queryParams = new String[] { "AddChild", parentType, childType };
				// Query keyed by both parent and child type, so each container and child pairing
				// can have its own add code.
				this.scriptLib.invokeScript(params, queryParams);
			}
		}
	}

	private void iterateProperties(List properties) {
		// A null list means the widget has no properties, and nothing is written.
		if (properties == null) {
			return;
		}
		
		Iterator i = properties.iterator();
		while (i.hasNext()) {
			PropertySetNode property = (PropertySetNode) i.next();
			this.visit(property);
		}
	}

	public void visit(PropertySetNode property) {
		WidgetNode parent = (WidgetNode) property.getParent();
		String widgetClass = parent.getMapsToClass();
		String propertyClass = property.getMapsToName();
		String propertyID = property.getID();
		
		String widgetType = KEY_UNKNOWN;

		/* Determine the widget type and property name */
		widgetType = propertyClass == null ? KEY_UNKNOWN : widgetClass;
		propertyID = propertyID == null ? KEY_UNKNOWN : propertyID;

		/*
		 * If the property is of layoutconstraints type, pass that information to the
		 * script so that the method can be called properly.
		 */
		if (propertyID.equals("layoutconstraints")) {
			// Layout constraints go to their own section; "content" on a Table goes to the table
			// section, and every other property goes to the general property section.
			this.currentPropertyBufferName = JSPVisitor.SECTION_LAYOUT_CONSTRAINTS;
		} else if (propertyID.equals("content") && parent.getMapsToClass().equals("Table")) {
			this.currentPropertyBufferName = JSPVisitor.SECTION_TABLE_CONTENT;
		} else {
			this.currentPropertyBufferName = JSPVisitor.SECTION_SET_PROPERTIES;
		}
		
		Object[] params = new Object[] { 
			"propertyBufferName", this.currentPropertyBufferName,
			"property", property, 
			"widgetType", widgetType, 
			"propID", propertyID,
			"screenType", this.currentScreenWidget.getMapsToClass()};
		String[] queryParams = new String[] { "SetPropertyController" };
		this.scriptLib.invokeScript(params, queryParams);
	}

	/**
	 * Visitor method for an event listener node. Generates handler contents for
	 * each of the listener's behaviors and visits the process each one invokes,
	 * then creates the event handler class and writes the JavaScript that posts
	 * the event to the behavior controller.
	 */
	@SuppressWarnings("unchecked")
	public void visit(EventListenerNode eventListener) throws TargetException {
		List behaviors = eventListener.getBehaviors();
		WidgetNode widgetParent = (WidgetNode) eventListener.getParent();

		String widgetID = widgetParent.getPartID();
		String eventClass = eventListener.getEventClass();
		// Names the JavaScript buffer after widget and event, so widget "ok" with "onClick" uses
		// "ok_onclick"; the name is also added to screenEvents, which writeScreenCode receives.
		String jsCodeBufferName = widgetID + "_" + eventClass.toLowerCase();
		BufferWriter jsMethodWriter = this.bufferManager.getWriter(jsCodeBufferName);

		this.screenEvents.add(jsCodeBufferName);
		
		String eventClassCamel = JavaUtil.camelCase(this.currentScreen, widgetID, eventClass);
		String eventHandlerClassName = eventClassCamel + "EventHandler";

		Iterator i = behaviors.iterator();
		while (i.hasNext()) {
			BehaviorInvocation behavior = (BehaviorInvocation) i.next();
			// Each behavior's process is visited right after its handler contents are generated,
			// so process and activity classes are created for every invoked process.
			RapidProcess behaviorProcess = behavior.getProcessToInvoke();
			
			Object[] params = new Object[] { 
				"params", behavior.getParams(), 
				"processID", behaviorProcess.getActivityName(), 
				"eventType", eventClassCamel };
			String[] queryParams = new String[] { "GenerateHandlerContents" };
			this.scriptLib.invokeScript(params, queryParams);
			this.visitProcess(behaviorProcess, this.writer);
		}

		jsCodeBufferName = eventClassCamel + "_EVENT_HANDLER_CONTENTS";
		// Reads whatever has been written to the buffer named after the camel-cased event, and
		// hands it to the handler class script.
		String eventHandlerContents = this.bufferManager.getWriter(jsCodeBufferName).toString();
		
		/* Create the event handler class */
		Object[] params = new Object[] { "ehInits", this.eventHandlerInits,
				"eventClass", eventClass, "className", eventHandlerClassName,
				"processPackage", "",
				"eventHandlers", eventHandlerContents};
		String[] queryParams = new String[] { "CreateEventHandlerClass" };
		this.scriptLib.invokeScript(params, queryParams);
		this.writer.writeEventHandlerClass(eventHandlerClassName);
		
		/* Write the JavaScript contents for this behavior. */
		String execFlag = "if (typeof execFlag == 'undefined') execFlag = true;\n";
		String eventCode = "";
		// In a dialog, newlines are escaped as backslash-n, because this text becomes a Java
		// string literal inside the generated code.append(...) call and not raw JavaScript.
		String dialogEventCode = "if (typeof execFlag == 'undefined') execFlag = true;\\n";
		if (this.currentScreenWidget.getMapsToClass().equals("Dialog")) {
			dialogEventCode += "var callback = {\\n";
			dialogEventCode += "success: function(o) {execFlag = true; eval(o.responseText);},\\n";
			dialogEventCode += "failure: function(o) {execFlag = true;}\\n";
			dialogEventCode += "}\\n";
			dialogEventCode += "if (execFlag == true) {\\n";
			// The request body is the camel-cased event name followed by ';', which
			// BehaviorController.jsp receives for this event.
			dialogEventCode += "var transaction = YAHOO.util.Connect.asyncRequest('POST', 'BehaviorController.jsp', callback, '" + eventClassCamel + ";');\\n";
			dialogEventCode += "execFlag = false;}\\n";
			eventCode = "code.append(\"" + dialogEventCode + "\");\n";
		} else {
			// execFlag, one for the page, makes the JavaScript skip a new request while one is still
			// pending. An answer, before it is run, or a failure resets it to true.
			eventCode = execFlag;
			eventCode += "var callback = {\n";
			eventCode += "\tsuccess: function(o) {execFlag = true; eval(o.responseText);},\n";
			eventCode += "\tfailure: function(o) {execFlag = true;}\n";
			eventCode += "}\n";
			eventCode += "if (execFlag == true) {\n";
			eventCode += "\tvar transaction = YAHOO.util.Connect.asyncRequest('POST', 'BehaviorController.jsp', callback, '" + eventClassCamel + ";');\n";
			eventCode += "\texecFlag = false;\n";
			eventCode += "}\n";
		}
		// The request code goes into the per-widget, per-event buffer named earlier in this
		// method.
		jsMethodWriter.write(eventCode);

		/* For a JSP, make sure that the getSize() function is called
		 * once after the user's onload code has been called. */
		if (widgetParent.getMapsToClass().equals("TopContainer") && eventClass.equals("onload")) {
			// Only a TopContainer's onload handler gets the sizing call, added after the code
			// above.
			jsMethodWriter.write(this.getSizeFunctionCall());
		}
	}

	/**
	 * Every process class is generated into the fixed package com.soltano.behaviors.
	 */
	protected void createProcessClass(RapidProcess process) {
		String processName = process.getActivityName();
		Object[] params = new Object[] {
				"process", process,
				"processName", processName,
				"packageName", "com.soltano.behaviors" };
		String[] queryParams = new String[] { "CreateProcessClass" };
		this.scriptLib.invokeScript(params, queryParams);
	}

	protected void createActivityImpl(RapidActivity activity, String processName) {
		String activityType = activity.getActivityType();
		Object[] params = new Object[] {
				"processName", processName,
				"activity", activity,
				"packageName", "com.soltano.behaviors" };
		// Query keyed by the activity's type, so each activity kind has its own handler script.
		String[] queryParams = new String[] { "ActivityHandler", activityType };
		this.scriptLib.invokeScript(params, queryParams);
	}

	/**
	 * Determines the screen which should be used as the UI's startup screen. 
	 * @param tree The UCT.
	 * @return The PartID of the startup screen.
	 */
	@SuppressWarnings("unchecked")
	private String findStartupScreen(UIMLConceptTree tree) {
		List<WidgetNode> widgets = tree.getWidgets();

		List<WidgetNode> startupScreens = new LinkedList<WidgetNode>();
		Iterator<WidgetNode> i = widgets.iterator();
		while (i.hasNext()) {
			WidgetNode candidate = i.next();
			// A screen counts as a startup screen when it has any "show at startup" metadata,
			// whatever its value; the first in list order wins.
			if (candidate.getMetaData("show at startup") != null) {
				startupScreens.add(candidate);
			} 
		}

		/* If none of the screens were marked "Show at Startup", just return the first screen. */
		if (startupScreens.isEmpty()) {
			// With no marked screen, the first widget of the tree is used.
			return widgets.get(0).getPartID();
		} else {
			return startupScreens.get(0).getPartID();
		}
	}

	@SuppressWarnings("unchecked")
	private void writeGroupCode() {
		BufferWriter buttonManagerBuffer = this.bufferManager
				.getWriter("BUTTON_MANAGER");
		Set<String> keys = this.groups.keySet();
		Iterator<String> i = keys.iterator();
		while (i.hasNext()) {
			String key = i.next();
			// The group name is used as given in the addButtonGroup string, while a safe form of
			// it names the generated array variable.
			String tempKey = Utility.getSafeName(key);

			buttonManagerBuffer.write("Widget[] " + tempKey + " = { ");

			List<String> values = this.groups.get(key);
			Iterator<String> j = values.iterator();
			String temp = "";
			while (j.hasNext()) {
				String value = j.next();
				temp += "widgets.get(\"" + value + "\"),";
			}
			// Drops the trailing comma, so values "a" and "b" give
			// widgets.get("a"),widgets.get("b") followed by "};".
			temp = temp.substring(0, temp.length() - 1);
			buttonManagerBuffer.write(temp + "};");
			buttonManagerBuffer.write("buttons.addButtonGroup(\"" + key + "\","
					+ tempKey + ");");
		}
	}

	/**
	 * Gets the string value which contains the function call to ensure
	 * all child divs are sized correctly.
	 * @return The resulting function call.
	 */
	private String getSizeFunctionCall() {
		StringBuilder builder = new StringBuilder();
		builder.append("<%\n");
		// The session attribute is named after the screen, such as "MainInitialized", so
		// getSize('Main') is written only on the first load in each session.
		builder.append("\tif (session.getAttribute(\"" + this.currentScreen + "Initialized\") == null) {\n");
		builder.append("\t\tout.write(\"getSize('" + this.currentScreen + "')\");\n");
		builder.append("\t\tsession.setAttribute(\"" + this.currentScreen + "Initialized\",\"true\");\n");
		builder.append("\t}\n");
		builder.append("%>\n");
		return builder.toString();
	}
	
}
