/*
 * Gives tests a session-backed request. A proxy HttpSession stores attributes in a HashMap, and
 * any other session method throws UnsupportedOperationException. run() sends a request whose every
 * method answers that session through SessionAccessFilter, runs the body as the chain, and then
 * rethrows whatever the body threw. The same session, and so the same attributes, serve every
 * run() of one instance.
 */
package com.soltano.pages;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Runs test code in a request whose session SessionAccessFilter binds to the thread, as in the
 * web container. The session keeps its attributes in a map.
 */
public class SessionScope {

	public interface Body {
		void run() throws Exception;
	}

	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { HttpSession.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getAttribute": return attributes.get(args[0]);
				case "setAttribute": return attributes.put((String) args[0], args[1]);
				case "removeAttribute": return attributes.remove(args[0]);
				default: throw new UnsupportedOperationException(method.getName());
				}
			});

	public HttpSession session() {
		return session;
	}

	/**
	 * The filter binds the session only while doFilter runs, so the body must be called from
	 * inside the chain.
	 */
	public void run(Body body) throws Exception {
		// Every method answers the session, so both forms of getSession give it; a method of any
		// other return type would fail with ClassCastException.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> session);
		// The body's failure is caught inside the chain rather than let through the filter, which
		// drops an EOFException. The filter then sees a normal return, and an assertion error or
		// EOFException still reaches the caller unchanged after doFilter ends.
		Throwable[] failure = new Throwable[1];
		new SessionAccessFilter().doFilter(request, null, (req, res) -> {
			try {
				body.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		} else if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}
}
