/*
 * Wraps a Date as a rapid value; getValue gives the date back, and toString gives its default
 * text.
 */
package com.soltano.codegen.rapid.java.library;

import java.util.Date;

/**
 * A point in time.
 */
public class DateType implements RapidType {

	private final Date value;

	public DateType(Date value) {
		this.value = value;
	}

	public Date getValue() {
		return value;
	}

	public String toString() {
		return value.toString();
	}
}
