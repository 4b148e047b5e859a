// Host stand-in: the designer's converter of UIML string values into code literals.
package com.soltano.codegen.scripting;

public class StringValueConverter {

	protected static String fixBackslashes(String value) {
		return value.replace("\\", "\\\\");
	}

	protected static String fixQuotes(String value) {
		return value.replace("\"", "\\\"");
	}

	/** @return the value as it may stand inside a double-quoted Java string literal */
	public String convertValue(String value) {
		return value == null ? null : fixQuotes(fixBackslashes(value));
	}
}
