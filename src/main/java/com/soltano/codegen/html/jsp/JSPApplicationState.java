package com.soltano.codegen.html.jsp;

/**
 * State of the application being generated, which the scripts set as they meet its features.
 */
public class JSPApplicationState {

	/**
	 * False until a script sets it.
	 */
	private boolean ssoInUse;

	public boolean isSSOInUse() {
		return ssoInUse;
	}

	public void setSSOInUse(boolean ssoInUse) {
		this.ssoInUse = ssoInUse;
	}
}
