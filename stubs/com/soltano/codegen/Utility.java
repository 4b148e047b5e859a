// Host stand-in: the designer's code generation utilities.
package com.soltano.codegen;

public class Utility {

	/**
	 * @return the name with every character that may not stand in a Java identifier replaced by '_'
	 */
	public static String getSafeName(String name) {
		StringBuilder safe = new StringBuilder();
		for (char c : name.toCharArray()) {
			safe.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (safe.length() == 0 || !Character.isJavaIdentifierStart(safe.charAt(0))) {
			safe.insert(0, '_');
		}
		return safe.toString();
	}
}
