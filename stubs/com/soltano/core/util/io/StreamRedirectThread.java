// Host stand-in: copies a stream to another, line by line, telling its listeners each line.
package com.soltano.core.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StreamRedirectThread extends Thread {

	private final InputStream in;
	private final PrintStream out;
	private final char lineEnd;
	private final List<StreamRedirectThreadListener> listeners = new CopyOnWriteArrayList<StreamRedirectThreadListener>();

	public StreamRedirectThread(InputStream in, PrintStream out, char lineEnd) {
		this.in = in;
		this.out = out;
		this.lineEnd = lineEnd;
		setDaemon(true);
	}

	public void addDataListener(StreamRedirectThreadListener listener) {
		listeners.add(listener);
	}

	public void run() {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			for (int b = in.read(); b != -1; b = in.read()) {
				if (b == lineEnd) {
					String text = line.toString().replaceAll("\r$", "");
					line.reset();
					out.println(text);
					for (StreamRedirectThreadListener listener : listeners) {
						listener.dataRecieved(text);
					}
				} else {
					line.write(b);
				}
			}
		} catch (IOException e) {
			// the stream ended with its process
		}
		// the stream has ended: wake whoever waits on a listener for more
		for (StreamRedirectThreadListener listener : listeners) {
			synchronized (listener) {
				listener.notifyAll();
			}
		}
	}
}
