package com.soltano.codegen.rapid.java.library;

/**
 * Marks a service argument that stands for the signed-in user's login.
 */
public class SSOWrapperType implements RapidType {

	/**
	 * @return the login as an item with the properties username and password
	 */
	public RapidType getLoginInfoAsItem(String user, String password, String serviceURL) {
		// Both values become TextType properties, a null one as empty text.
		return new Item(new Property("username", user), new Property("password", password));
	}
}
