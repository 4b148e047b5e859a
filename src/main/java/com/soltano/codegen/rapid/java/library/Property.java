/*
 * Pairs a name with a rapid value; a plain string is wrapped as a TextType, and toString gives the
 * value's text, or "null" when there is none.
 */
package com.soltano.codegen.rapid.java.library;

/**
 * A named value of an {@link Item}.
 */
public class Property implements RapidType {

	private final String name;
	private RapidType value;

	public Property(String name, RapidType value) {
		this.name = name;
		this.value = value;
	}

	public Property(String name, String value) {
		this(name, new TextType(value));
	}

	public String getName() {
		return name;
	}

	public RapidType getValue() {
		return value;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
