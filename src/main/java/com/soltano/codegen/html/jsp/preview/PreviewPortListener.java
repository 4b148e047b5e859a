/*
 * Checks each output line of the preview process for the port announcement, stores the number and
 * wakes threads waiting on this listener.
 */
package com.soltano.codegen.html.jsp.preview;

import com.soltano.core.util.io.StreamRedirectThreadListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PreviewPortListener extends StreamRedirectThreadListener
{
	/**
	 * The whole line must match, e.g. "JSP PREVIEW: Running jetty on port 8080" yields 8080.
	 */
	private static Pattern PORT_LINE_PATTERN = Pattern.compile("^JSP PREVIEW: Running jetty on port (\\d+)$");

	private int port = -1;
	
	@Override
	public void dataRecieved(String data)
	{
		Matcher matcher = PORT_LINE_PATTERN.matcher(data);
		if(matcher.matches())
		{
			port = Integer.parseInt(matcher.group(1));
			synchronized (this)
			{
				this.notifyAll();
			}
		}
	}

	public int getPort()
	{
		return port;
	}
}
