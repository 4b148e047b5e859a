package com.soltano.codegen.rapid.java.library;

/**
 * A text value. Built from a string or from any object, whose string form it keeps.
 */
public class TextType implements RapidType {

	private final String value;

	public TextType(Object value) {
		// Null becomes empty text, so toString never returns null.
		this.value = value == null ? "" : value.toString();
	}

	public String toString() {
		return value;
	}
}
