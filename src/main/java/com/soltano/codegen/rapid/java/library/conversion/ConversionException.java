package com.soltano.codegen.rapid.java.library.conversion;

/**
 * A value could not be converted, or a converter could not be registered.
 */
public class ConversionException extends Exception {

	public ConversionException(String message, Throwable cause) {
		// The cause may be null, as UnsupportedConversionException passes it.
		super(message, cause);
	}
}
