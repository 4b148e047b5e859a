// Host stand-in: the designer's preview server program. It serves the WAR given as its argument at
// "/" in Jetty 9.4 (JSPs through apache-jsp) on a free port of localhost, and stops once the
// stay_alive file it removes from its working folder every period has not come back.
package com.soltano.jettypreview;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

public class Preview {

	/** Longer than the 20 s at which the designer recreates stay_alive. */
	static final long PERIOD_ms = Long.getLong("preview.period", 30000);

	public static void main(String[] args) throws Exception {
		Server server = start(new File(args[0]), 0);
		System.out.println("JSP PREVIEW: Running jetty on port " + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
		File stayAlive = new File("stay_alive");
		new Timer().scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if (!stayAlive.delete()) {
					System.out.println("JSP PREVIEW: " + stayAlive.getAbsolutePath() + " was not renewed; stopping");
					System.exit(0);
				}
			}
		}, PERIOD_ms, PERIOD_ms);
		server.join();
	}

	/** Starts Jetty on localhost at the port (0: a free one) with the WAR at "/". */
	public static Server start(File war, int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext();
		webapp.setContextPath("/");
		webapp.setWar(war.getAbsolutePath());
		webapp.setThrowUnavailableOnStartupException(true);
		webapp.setAttribute("org.eclipse.jetty.containerInitializers",
				List.of(new ContainerInitializer(new JettyJasperInitializer(), null)));
		webapp.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(webapp), true);
		server.setHandler(webapp);
		server.start();
		return server;
	}
}
