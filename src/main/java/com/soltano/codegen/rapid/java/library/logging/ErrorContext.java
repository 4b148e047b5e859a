package com.soltano.codegen.rapid.java.library.logging;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The errors of one session, by the time they were added.
 */
public class ErrorContext implements Serializable {

	/**
	 * Keys are the time each error was added, in insertion order.
	 */
	private final Map<Date, Throwable> recentErrors = new LinkedHashMap<Date, Throwable>();

	public synchronized void addError(Throwable error) {
		long time = System.currentTimeMillis();
		// two errors in the same millisecond keep separate keys
		while (recentErrors.containsKey(new Date(time))) {
			// May run ahead of the real time by a millisecond for each collision.
			time++;
		}
		recentErrors.put(new Date(time), error);
	}

	public void addError(String message) {
		addError(new Throwable(message));
	}

	public synchronized Map<Date, Throwable> getRecentErrors() {
		// A copy, so a caller can iterate while errors are being added.
		return new LinkedHashMap<Date, Throwable>(recentErrors);
	}
}
