package com.soltano.codegen.rapid.java.library;

/**
 * An activity of a behavior's process.
 */
public interface IExecutable {

	/**
	 * Runs the activity and returns its result as a rapid value.
	 */
	RapidType execute();
}
