/*
 * Stores any Number as a BigDecimal built from its text, so a Double 1.0E10 prints as 10000000000.
 */
package com.soltano.codegen.rapid.java.library;

import java.math.BigDecimal;

/**
 * A numeric value.
 */
public class NumberType implements RapidType {

	private final BigDecimal value;

	public NumberType(Number value) {
		this.value = new BigDecimal(value.toString());
	}

	public String toString() {
		return value.toPlainString();
	}
}
