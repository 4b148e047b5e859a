/*
 * Drives a generated WAR that calls a web service on localhost. @BeforeClass starts
 * ExampleWebService, copies examples/service.uiml with the service address rewritten to that port,
 * generates and serves the WAR, and opens the shared session with one GET. Every test uses that
 * one service and session. The down-service test stops the service and restarts it on the same
 * port in its finally, so tests that run after it still reach a service.
 */
package com.soltano.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.URI;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A behavior calls a web service on localhost through the Axis2 stub generated for
 * it; the image the service returns becomes a session file served under /image/.
 */
public class ServiceTest {

	private static HttpServer service;
	private static GeneratedWar war;

	@BeforeClass
	public static void generate() throws Exception {
		// Port 0 is passed, and the port actually in use is read back from getAddress wherever it
		// is needed.
		service = ExampleWebService.start(0);
		File uiml = new File("target/test-out/service/service.uiml");
		uiml.getParentFile().mkdirs();
		// replace leaves the text unchanged when "localhost:8089" does not occur, in which case
		// the generated stub would not point at this service.
		Files.writeString(uiml.toPath(), Files.readString(new File("examples/service.uiml").toPath())
				.replace("localhost:8089", "localhost:" + service.getAddress().getPort()));
		war = new GeneratedWar(uiml, uiml.getParentFile());
		// The first GET opens the session, so the cookie is set before any event is posted.
		war.get(war.session, "");
	}

	@AfterClass
	public static void stop() throws Exception {
		war.close();
		// stop(0) closes the server without waiting for exchanges in progress.
		service.stop(0);
	}

	private static final String SHOW = "document.getElementById('answer').getElementsByTagName('td')[0].innerHTML = ";

	@Test
	public void behaviorShowsTheServicesAnswer() throws Exception {
		assertTrue(new File(war.project, "WEB-INF/classes/com/example/greeter/GreeterServiceStub.class").isFile());
		// Two calls in the same session each answer with the name sent in that call.
		assertEquals(SHOW + "'Hello, Ann!';", war.post("MainAskButtonOnclick;Main.nameField.text=Ann"));
		assertEquals(SHOW + "'Hello, Bob!';", war.post("MainAskButtonOnclick;Main.nameField.text=Bob"));
	}

	@Test
	public void serviceThatIsDownShowsTheErrorDialog() throws Exception {
		int port = service.getAddress().getPort();
		// The saved port is reused when restarting, because the generated stub holds that address.
		service.stop(0);
		try {
			String failure = war.post("MainAskButtonOnclick;");
			// The answer first clears the answer widget to '' and then carries the error dialog
			// naming the failed operation.
			assertTrue(failure, failure.startsWith(SHOW + "'';") && failure.contains("errorMsgDiv")
					&& failure.contains("Unable to invoke WSDL Operation: greet"));
		} finally {
			service = ExampleWebService.start(port);
		}
	}

	@Test
	public void imageFromTheServiceIsServedToItsSessionOnly() throws Exception {
		String answer = war.post("MainBadgeButtonOnclick;Main.nameField.text=Ann");
		// The image is named by a number under /image/ with a .png ending; group 1 is that path
		// without the leading slash.
		Matcher image = Pattern.compile("^document.getElementById\\('badge'\\).getElementsByTagName\\('img'\\)\\[0\\].src='/(image/\\d+\\.png)';$")
				.matcher(answer);
		assertTrue(answer, image.matches());

		HttpResponse<byte[]> png = war.session.send(HttpRequest.newBuilder(URI.create(war.base + image.group(1))).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals("image/png", png.headers().firstValue("Content-Type").orElse(""));
		// The body is decoded as an image, and its width is expected to be 24.
		assertEquals(24, ImageIO.read(new ByteArrayInputStream(png.body())).getWidth());

		// The other session gets its own cookie from the GET and is then expected to get an empty
		// body for the first session's file.
		HttpClient other = GeneratedWar.newSession();
		war.get(other, "");
		assertEquals("", war.get(other, image.group(1)).body());
		// a session that has no folder of its own yet is not served files from the server's folder
		assertEquals("", war.get(GeneratedWar.newSession(), "image/pom.xml").body());
		// A file name this session was never given also yields an empty body.
		assertEquals("", war.get(war.session, "image/1.png").body());
	}
}
