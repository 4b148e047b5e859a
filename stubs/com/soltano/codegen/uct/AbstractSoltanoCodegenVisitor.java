// Host stand-in: the designer's base of the concept tree visitors that generate code through a
// script library. It holds the state of one generation run and exposes it to the scripts.
package com.soltano.codegen.uct;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.agent.AbstractAgent;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.lact.rapidnodes.RapidActivity;
import com.soltano.codegen.lact.rapidnodes.RapidProcess;
import com.soltano.codegen.scripting.ScriptLibrary;
import com.soltano.core.util.io.FileUtil;
import com.soltano.core.util.scripting.BufferManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractSoltanoCodegenVisitor {

	/** Writes the file of a process class whose code the scripts have put in the buffers. */
	public interface ProcessWriter {
		void writeProcessClass(String processName);
	}

	protected ScriptLibrary scriptLib;
	protected BufferManager bufferManager = new BufferManager();
	protected File outputPath;
	protected IProgressMonitor monitor;
	protected AbstractAgent agent;
	/** Per-screen values the scripts read and write. */
	protected Map<String, String> session = new HashMap<String, String>();
	protected String currentScreen;
	protected WidgetNode currentScreenWidget;
	/** Button group name to the ids of its buttons, filled by the scripts. */
	protected Map<String, List<String>> groups = new HashMap<String, List<String>>();
	/** Java statements that register the event handlers, filled by the scripts. */
	protected List<String> eventHandlerInits = new ArrayList<String>();
	/** The WSDL URLs the behaviors call, filled by the scripts. */
	protected Set<String> wsdlURLs = new LinkedHashSet<String>();
	/** Database connection name to URL, filled by the scripts. */
	protected Map<String, String> databaseConnections = new HashMap<String, String>();
	private final Set<String> visitedProcesses = new HashSet<String>();

	protected void init(ScriptLibrary library, CodegenRequest request, IProgressMonitor monitor) {
		this.scriptLib = library;
		this.monitor = monitor;
		this.agent = request.getProjectAgent();
		this.outputPath = agent.getProjectPath();
		library.exposeObjectToScripts("bufferManager", bufferManager);
		library.exposeObjectToScripts("session", session);
		library.exposeObjectToScripts("groups", (Supplier<Object>) () -> groups);
		library.exposeObjectToScripts("ehInits", eventHandlerInits);
		library.exposeObjectToScripts("wsdlURLs", wsdlURLs);
		library.exposeObjectToScripts("databaseConnections", databaseConnections);
		library.exposeObjectToScripts("currentScreen", (Supplier<Object>) () -> currentScreen);
	}

	public abstract void visit(UIMLConceptTree tree) throws TargetException;

	protected abstract void createProcessClass(RapidProcess process);

	protected abstract void createActivityImpl(RapidActivity activity, String processName);

	/** Generates the class of a process and its activities once, however many events call it. */
	protected void visitProcess(RapidProcess process, ProcessWriter writer) {
		if (visitedProcesses.add(process.getActivityName())) {
			createProcessClass(process);
			for (RapidActivity activity : process.getActivities()) {
				createActivityImpl(activity, process.getActivityName());
			}
			writer.writeProcessClass(process.getActivityName());
		}
	}

	/** Copies the implementation files other plug-ins contribute (key to list of URLs) into the folder. */
	@SuppressWarnings("unchecked")
	protected void copyContributedImplFile(Map urls, File folder) throws IOException, URISyntaxException {
		for (Object files : urls.values()) {
			for (URL url : (List<URL>) files) {
				File target = new File(folder, FileUtil.extractFileName(url.toURI().getPath(), "/", true));
				try (InputStream in = url.openStream()) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Writes the database connections as connections.properties into the folder. */
	protected void writeDatabaseConnectionsFile(String folder) {
		Properties connections = new Properties();
		connections.putAll(databaseConnections);
		try (FileOutputStream out = new FileOutputStream(new File(folder, "connections.properties"))) {
			connections.store(out, "database connections");
		} catch (IOException e) {
			throw new IllegalStateException("Unable to write the database connections", e);
		}
	}
}
