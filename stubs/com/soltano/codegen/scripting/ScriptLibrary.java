// Host stand-in: the designer's library of generation scripts, JavaScript run by Rhino. A script's
// file name is its query keys joined by the separator; a query runs the most specific script whose
// name is a prefix of its keys.
package com.soltano.codegen.scripting;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.osgi.framework.Bundle;

public class ScriptLibrary {

	private final String separator;
	private final Map<String, Script> scripts = new HashMap<String, Script>();
	private final Map<String, Object> exposed = new LinkedHashMap<String, Object>();
	private final ScriptableObject sharedScope;

	public ScriptLibrary(Bundle bundle, String folder, String separator) throws IOException {
		this.separator = separator;
		Context cx = Context.enter();
		try {
			sharedScope = cx.initStandardObjects();
		} finally {
			Context.exit();
		}
		Enumeration<URL> entries = bundle.findEntries(folder, "*.js", false);
		List<URL> urls = new ArrayList<URL>();
		while (entries != null && entries.hasMoreElements()) {
			urls.add(entries.nextElement());
		}
		loadScripts(urls);
	}

	/** Adds the scripts at these URLs; a script of the same name is replaced. */
	public void loadScripts(List<URL> urls) throws IOException {
		Context cx = Context.enter();
		try {
			for (URL url : urls) {
				String path = URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8);
				String file = path.substring(path.lastIndexOf('/') + 1);
				String name = file.substring(0, file.length() - ".js".length());
				try (InputStream in = url.openStream()) {
					scripts.put(name, cx.compileString(new String(in.readAllBytes(), StandardCharsets.UTF_8), file, 1, null));
				}
			}
		} finally {
			Context.exit();
		}
	}

	/** Makes the object a global of every script; a Supplier is asked for the object at each run. */
	public void exposeObjectToScripts(String name, Object object) {
		exposed.put(name, object);
	}

	/**
	 * Runs the most specific script for the keys, with the params (name, value, name, value, ...)
	 * as variables.
	 *
	 * @return the value of the script's last expression, or null when no script serves the keys
	 */
	public Object invokeScript(Object[] params, String[] keys) {
		for (int n = keys.length; n > 0; n--) {
			String name = String.join(separator, java.util.Arrays.copyOf(keys, n));
			Script script = scripts.get(name);
			if (script != null) {
				return run(name, script, params);
			}
		}
		return null;
	}

	private Object run(String name, Script script, Object[] params) {
		Context cx = Context.enter();
		try {
			Scriptable scope = cx.newObject(sharedScope);
			scope.setPrototype(sharedScope);
			scope.setParentScope(null);
			for (Map.Entry<String, Object> e : exposed.entrySet()) {
				Object value = e.getValue() instanceof Supplier ? ((Supplier<?>) e.getValue()).get() : e.getValue();
				ScriptableObject.putProperty(scope, e.getKey(), Context.javaToJS(value, scope));
			}
			for (int i = 0; i + 1 < params.length; i += 2) {
				ScriptableObject.putProperty(scope, (String) params[i], Context.javaToJS(params[i + 1], scope));
			}
			Object result = script.exec(cx, scope);
			if (result instanceof Wrapper) {
				return ((Wrapper) result).unwrap();
			}
			return result == null || result instanceof Undefined ? null
					: result instanceof CharSequence ? result.toString() : result;
		} catch (RhinoException e) {
			throw new IllegalStateException("Script " + name + " failed: " + e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")", e);
		} finally {
			Context.exit();
		}
	}
}
