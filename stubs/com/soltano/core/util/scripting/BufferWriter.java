// Host stand-in: a named buffer that generation scripts write code into.
package com.soltano.core.util.scripting;

public class BufferWriter {

	private final StringBuilder buffer = new StringBuilder();

	public void write(String code) {
		buffer.append(code);
	}

	public String toString() {
		return buffer.toString();
	}
}
