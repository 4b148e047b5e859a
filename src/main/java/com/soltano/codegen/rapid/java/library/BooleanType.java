/*
 * Wraps a boolean as a rapid value whose text is "true" or "false".
 */
package com.soltano.codegen.rapid.java.library;

/**
 * A true or false value.
 */
public class BooleanType implements RapidType {

	private final boolean value;

	public BooleanType(boolean value) {
		this.value = value;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
