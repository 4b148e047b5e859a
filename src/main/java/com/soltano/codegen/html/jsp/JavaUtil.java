package com.soltano.codegen.html.jsp;

/**
 * Helpers for naming generated Java code.
 */
public class JavaUtil {

	/**
	 * Joins the parts with each part's first letter upper-cased and every character that may not
	 * stand in a Java identifier left out: ("Main", "okButton", "onclick") gives "MainOkButtonOnclick".
	 */
	public static String camelCase(String... parts) {
		StringBuilder name = new StringBuilder();
		for (String part : parts) {
			// Characters are removed within a part without upper-casing what follows, so
			// "main-dialog" gives "Maindialog". A part left empty adds nothing.
			String safe = part.replaceAll("[^A-Za-z0-9_$]", "");
			if (!safe.isEmpty()) {
				name.append(Character.toUpperCase(safe.charAt(0))).append(safe.substring(1));
			}
		}
		return name.toString();
	}
}
