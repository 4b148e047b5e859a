// Host stand-in: where the designer keeps its single sign-on settings. This host has no sign-in,
// so the file it names never exists and nothing is copied.
package com.soltano.rapid.sso.defaultimpl;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

public class PluginPersistenceProvider {

	public static File getSSOFile() throws CoreException {
		return new File(System.getProperty("java.io.tmpdir"), "soltano-sso-none/sso.properties");
	}
}
