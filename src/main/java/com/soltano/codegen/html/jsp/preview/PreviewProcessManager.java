package com.soltano.codegen.html.jsp.preview;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that periodically recreates a "stay_alive" file in the preview process start folder,
 * signalling the preview process to stay alive.
 */
class PreviewProcessManager extends TimerTask
{
	private static PreviewProcessManager instance = null;

	private File processStartFolder;
	private Timer timer;
	
	private PreviewProcessManager()
	{
	}
	
	public static PreviewProcessManager getInstance()
	{
		// Not synchronized; expected to be called from a single thread.
		if(instance == null)
		{
			instance = new PreviewProcessManager();
		}
		return instance;
	}

	public void resetPreviewProcessLocation(File previewProcessStartFolder)
	{
		this.processStartFolder = previewProcessStartFolder;
		// Writes the file at once for the new folder instead of waiting for the next timer tick.
		run();
		// Only one timer is ever created; later calls just redirect the existing task.
		if(timer == null)
		{
			timer = new Timer(true);
			// A daemon timer, so it does not keep the JVM alive; it rewrites the file every 20
			// seconds.
			timer.scheduleAtFixedRate(this, 0, 20000);
		}
	}

	@Override
	public void run()
	{
		File stayAlive = new File(processStartFolder, "stay_alive");
		try
		{
			// Leaves an existing file untouched; it only recreates one after it has been removed.
			stayAlive.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
