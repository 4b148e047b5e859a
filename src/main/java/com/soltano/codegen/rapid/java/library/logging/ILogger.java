package com.soltano.codegen.rapid.java.library.logging;

/**
 * Receives what {@link RapidLogger} logs.
 */
public interface ILogger {

	/**
	 * e may be null, as RapidLogger.error passes it through.
	 */
	void error(String message, Throwable e);

	void info(String info);
}
