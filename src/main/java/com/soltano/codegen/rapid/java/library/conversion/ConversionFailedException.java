package com.soltano.codegen.rapid.java.library.conversion;

/**
 * A conversion rule applied to the value but failed.
 */
public class ConversionFailedException extends ConversionException {

	public ConversionFailedException(String message, Throwable cause) {
		// The cause is what the rule or converter threw.
		super(message, cause);
	}
}
