/*
 * Writes each message to standard error, printing a stack trace when one is given, then passes it
 * to every logger added so far; the copy-on-write list lets loggers be added while others are
 * logging.
 */
package com.soltano.codegen.rapid.java.library.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs to standard error and to every added {@link ILogger}.
 */
public class RapidLogger {

	private static final List<ILogger> loggers = new CopyOnWriteArrayList<ILogger>();

	public static void addLogger(ILogger logger) {
		loggers.add(logger);
	}

	public static void error(String message, Throwable e) {
		System.err.println("ERROR: " + message);
		if (e != null) {
			e.printStackTrace();
		}
		for (ILogger logger : loggers) {
			logger.error(message, e);
		}
	}

	public static void info(String info) {
		System.err.println("INFO: " + info);
		for (ILogger logger : loggers) {
			logger.info(info);
		}
	}
}
