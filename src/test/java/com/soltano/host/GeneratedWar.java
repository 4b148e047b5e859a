package com.soltano.host;

import com.soltano.codegen.html.jsp.JSPTarget;
import com.soltano.jettypreview.Preview;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * A web project generated from a UIML file by the start command's path, its WAR served by Jetty on
 * a free localhost port, and a browser session on it.
 */
class GeneratedWar implements AutoCloseable {

	final File project;
	final Server server;
	final String base;
	/**
	 * This is set before the constructor body runs.
	 */
	final HttpClient session = newSession();

	GeneratedWar(File uiml, File out) throws Exception {
		// "hello.uiml" gives "hello": the project folder is out/hello and the WAR is
		// out/hello.war.
		String name = uiml.getName().replaceFirst("\\.uiml$", "");
		new JSPTarget().generateCode(Main.request(uiml, out), new NullProgressMonitor());
		project = new File(out, name);
		// Port 0 lets Jetty pick a free port, and the real port is read from the first connector.
		server = Preview.start(new File(out, name + ".war"), 0);
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	static HttpClient newSession() {
		// The cookie manager keeps the session cookie, so every request made by one client shares
		// one server session.
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
	}

	/**
	 * The client is a parameter so that tests can make requests from other sessions.
	 */
	HttpResponse<String> get(HttpClient client, String path) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Posts a UI event's body to the behavior controller, as the page's script does. */
	String post(String body) throws Exception {
		// The answer is trimmed because tests compare it exactly.
		return session.send(HttpRequest.newBuilder(URI.create(base + "BehaviorController.jsp"))
				.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body().trim();
	}

	public void close() throws Exception {
		server.stop();
	}
}
