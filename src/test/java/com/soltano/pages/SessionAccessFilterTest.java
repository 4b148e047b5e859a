/*
 * Checks how SessionAccessFilter treats what the chain behind it throws: a ServletException or an
 * IOException must come back out of doFilter as the very same object, while an EOFException is
 * dropped and doFilter returns normally.
 */
package com.soltano.pages;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Proxy;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** Every request passes SessionAccessFilter: what fails behind it still reaches the web container. */
public class SessionAccessFilterTest {

	/**
	 * Every method of this request answers null, so a call such as getSession() gives no session;
	 * a method with a primitive return type would instead throw NullPointerException from the
	 * proxy.
	 */
	private final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> null);

	private void assertPassesOn(Exception failure) throws Exception {
		FilterChain chain = (req, res) -> {
			// Only IOException and ServletException may leave a FilterChain, so the failure is
			// cast to whichever of the two it is.
			if (failure instanceof IOException) throw (IOException) failure;
			throw (ServletException) failure;
		};
		try {
			new SessionAccessFilter().doFilter(request, null, chain);
			// fail() throws an AssertionError, which is an Error, so the catch below does not
			// swallow it when doFilter returns normally.
			fail();
		} catch (Exception e) {
			assertSame(failure, e);
		}
	}

	@Test
	public void failuresReachTheContainerButAClientGoneDoesNot() throws Exception {
		assertPassesOn(new ServletException("page failed"));
		assertPassesOn(new IOException("disk full"));
		// EOFException is an IOException, yet here it must not come out: if doFilter rethrew it,
		// this test method would end with that exception.
		new SessionAccessFilter().doFilter(request, null, (req, res) -> {
			throw new EOFException("broken pipe");
		});
	}
}
