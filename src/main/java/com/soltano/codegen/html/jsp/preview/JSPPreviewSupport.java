/*
 * Previews a generated WAR in an external browser. handlePreview builds the WAR path from the
 * request, and deployPreviewProcess launches a separate java process that deploys it, in a
 * "preview" folder under the output path. That process's combined output is copied to System.out
 * line by line by a redirect thread, whose PreviewPortListener parses the announced port and wakes
 * the waiting caller. Any failure is wrapped in a TargetException carrying an error CodegenStatus.
 */
package com.soltano.codegen.html.jsp.preview;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.CodegenStatus;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.core.util.io.StreamRedirectThread;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public class JSPPreviewSupport
{
	/**
	 * 1000 * 60 * 5 = 300000 ms, which fits easily in int arithmetic before widening.
	 */
	private final static long FIVE_MINUTES_ms = 1000 * 60 * 5;

	public static void handlePreview(CodegenRequest request) throws TargetException
	{
		File warParent = request.getOutputPath();
		String projectName = request.getProjectName();
		String warFileName = projectName + ".war";
		// For a project named "shop" this is <outputPath>/shop.war, the file the preview process
		// is asked to deploy.
		File warFile = new File(warParent, warFileName);

		File jettyStartFolder = new File(warParent, "preview");

		// Blocks for up to five minutes until the preview process reports its port.
		int port = deployPreviewProcess(warFile, jettyStartFolder);
		try
		{
			URL url = new URL("http", "localhost", port, "");

			IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
			IWebBrowser browser = browserSupport.getExternalBrowser();
			browser.openURL(url);
		}
		catch (PartInitException e)
		{
			CodegenStatus status = new CodegenStatus(
					IStatus.ERROR,
					"Unable to load web browser.  Please check your Web Browser settings.",
					e);
			throw new TargetException(status);
		}
		catch (MalformedURLException e)
		{
			CodegenStatus status = new CodegenStatus(IStatus.ERROR, "Cannot create a valid URL for generated html file: "
					+ warFile.getAbsolutePath(), e);
			throw new TargetException(status);
		}
	}

	/**
	 * Starts a java sub process to deploy the given war file to a jetty server and waits up to five minutes for it
	 * to report the port it is running on.
	 * 
	 * @param warFile
	 * @param previewProcessStartFolder
	 *            The working directory of the sub process.
	 * @return the port jetty deployed the warFile to.
	 * @throws TargetException
	 */
	private static int deployPreviewProcess(File warFile, File previewProcessStartFolder) throws TargetException
	{
		List<String> warAgentProcessArgs = buildPreviewProcArgs(warFile);
		
		ProcessBuilder pb = new ProcessBuilder(warAgentProcessArgs);
		pb.directory(previewProcessStartFolder);
		// Merging stderr into stdout lets the one redirect thread see every line, including the
		// port announcement.
		pb.redirectErrorStream(true);
		
		// Points the keep-alive timer at this start folder and creates the stay_alive file there
		// at once, before the process starts.
		PreviewProcessManager.getInstance().resetPreviewProcessLocation(previewProcessStartFolder);
		
		try
		{
			Process p = pb.start();
			StreamRedirectThread thread = new StreamRedirectThread(p.getInputStream(), System.out, '\n');
			PreviewPortListener listener = new PreviewPortListener();
			thread.addDataListener(listener);
			
			// The lock is taken before the reader thread starts, so the listener's notifyAll
			// cannot run until wait releases it; otherwise an early port line could be missed and
			// the caller would sleep the full timeout.
			synchronized (listener)
			{
				thread.start();
				listener.wait(FIVE_MINUTES_ms);
				// -1 is the listener's initial value and stays unchanged if no matching line
				// arrived before the wait ended.
				int port = listener.getPort();
				if (port != -1)
				{
					return port;
				}
				
				// Caught just below, together with start and interrupt failures, and wrapped as a
				// TargetException.
				throw new Exception("Timed out waiting for jetty to start up");
			}
		}
		catch(Exception e)
		{
			CodegenStatus status = new CodegenStatus(IStatus.ERROR, "Unable to launch jetty preview server.", e);
			throw new TargetException(status);
		}
	}

	private static List<String> buildPreviewProcArgs(File warFile)
	{
		List<String> warAgentProcessArgs = new LinkedList<String>();
		warAgentProcessArgs.add("java"); //$NON-NLS-1$
		
		warAgentProcessArgs.add("-classpath");
		warAgentProcessArgs.add("jetty" + File.separator + "*" + File.pathSeparator + ".");
		
		String debug = System.getProperty("com.soltano.codegen.agent.war.WARFileAgent.debug");
		if(debug != null)
		{
			// Added whenever the property is set to any value; address=0 lets the JVM pick a free
			// debug port and suspend=n keeps startup from waiting for a debugger.
			warAgentProcessArgs.add("-agentlib:jdwp=transport=dt_socket,address=0,suspend=n,server=y");
		}
		
		warAgentProcessArgs.add("com.soltano.jettypreview.Preview");
		// Absolute because the child runs with the preview folder as its working directory.
		warAgentProcessArgs.add(warFile.getAbsolutePath());
		return warAgentProcessArgs;
	}
}
