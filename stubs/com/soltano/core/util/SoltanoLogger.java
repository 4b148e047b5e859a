// Host stand-in: the designer's log, here standard error.
package com.soltano.core.util;

public class SoltanoLogger {

	public static void error(String pluginId, String message, Throwable e) {
		System.err.println("[" + pluginId + "] " + message + (e == null ? "" : ": " + e));
	}
}
