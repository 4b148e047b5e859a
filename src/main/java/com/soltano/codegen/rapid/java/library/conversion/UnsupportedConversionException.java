package com.soltano.codegen.rapid.java.library.conversion;

/**
 * No conversion rule applies to the value and the target type.
 */
public class UnsupportedConversionException extends ConversionException {

	public UnsupportedConversionException(String message) {
		super(message, null);
	}
}
