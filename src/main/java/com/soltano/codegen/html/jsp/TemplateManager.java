package com.soltano.codegen.html.jsp;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.core.util.io.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * This class is responsible for loading the template files from the jsp plugin bundle.
 */
public class TemplateManager
{
	private static final String DEFAULT_TEMPLATE_PATH = "/templates/";
	private String templatePath;
	private Bundle bundle;
	private Map<String, URL> templateMap;

	/**
	 * Loads a template from the given file name.
	 * 
	 * @param name
	 *            The template file name.
	 * @return The template read from the file as a string.
	 */
	public String getTemplate(String name)
	{
		Map<String, URL> templates = getTemplateMap();
		// A missing map or unknown name leaves url null, which is reported the same way as a read
		// failure.
		URL url = templates == null ? null : templates.get(name);
		String template = null;
		IOException error = null;
		try
		{
			if (url != null)
				template = readTemplateFile(url);
		}
		catch (IOException e)
		{
			error = e;
		}
		// Logs when the name is unknown or reading failed; error is null in the first case.
		if (template == null)
			SoltanoLogger.error("com.soltano.codegen.html.jsp", "Unable to load template: " + name, error);
		return template;
	}

	/**
	 * Reads the contents of the given file URL into a string.
	 * 
	 * @param url
	 * @return The contents of the file as a string.
	 * @throws IOException
	 */
	private String readTemplateFile(URL url) throws IOException
	{
		InputStreamReader isReader = null;
		InputStream inputStream = null;
		try
		{
			inputStream = url.openStream();
			// Uses the platform default charset, so non-ASCII templates depend on the host
			// encoding.
			isReader = new InputStreamReader(inputStream);
			StringBuilder templateString = new StringBuilder();

			int readValue;
			while ((readValue = isReader.read()) != -1)
				templateString.append((char) readValue);

			return templateString.toString();
		}
		finally
		{
			// Closing the reader also closes the underlying stream.
			if (isReader != null)
				isReader.close();
		}
	}

	/**
	 * Generates a list of files in the template directory within the JSP plugin bundle and puts them in the
	 * templateMap. The templateMap key is the file name and the value is a URL for the file.
	 * 
	 * @return The template map, or null if no template files were found.
	 */
	private Map<String, URL> getTemplateMap()
	{
		// Built once and cached; later bundle changes are not seen.
		if (templateMap == null)
		{
			templateMap = new HashMap<String, URL>();
			List<URL> templateFileList = new LinkedList<URL>();

			@SuppressWarnings("unchecked")
			Enumeration<URL> templateFiles = this.bundle.findEntries(templatePath, "*", false);

			if (templateFiles != null) // url list will be null if it cannot
			// find any files in that directory
			{
				while (templateFiles.hasMoreElements())
				{
					URL template = templateFiles.nextElement();
					templateFileList.add(template);
				}
			}

			// Returns null without caching, so the bundle is searched again on every call while
			// the folder is empty.
			if (templateFileList.isEmpty())
			{
				// no map is returned if no files were found
				return null;
			}
			else
			{
				for (URL fileURL : templateFileList)
				{
					// Keys are bare file names, so two entries with the same name would overwrite
					// each other.
					String fileName = FileUtil.extractFileName(fileURL.toString(), "/", true);
					templateMap.put(fileName, fileURL);
				}
			}
		}
		return templateMap;
	}

	public TemplateManager()
	{
		this(JSPActivator.getDefault().getBundle(), DEFAULT_TEMPLATE_PATH);
	}

	public TemplateManager(Bundle bundle, String path)
	{
		this.bundle = bundle;
		// The path must end in a slash so findEntries searches inside the folder.
		this.templatePath = FileUtil.ensureFinalSlash(path, "/");
	}
}
