/*
 * Checks the preview path. Main.request builds a CodegenRequest for examples/hello.uiml,
 * Main.layOutPreview prepares the preview folder, and JSPTarget.preview is then expected to start
 * Jetty and print its port. The test reads that port from the captured System.out and sends
 * requests to it. The @After method destroys the test JVM's child processes, so a running preview
 * does not outlive the test. The second test builds a request directly, without generating
 * anything, and expects handlePreview to fail with a TargetException carrying the launch error.
 */
package com.soltano.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.codegen.CodegenRequest;
import com.soltano.codegen.agent.WARProjectAgent;
import com.soltano.codegen.exceptions.TargetException;
import com.soltano.codegen.html.jsp.JSPTarget;
import com.soltano.codegen.html.jsp.preview.JSPPreviewSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.After;
import org.junit.Test;

/** The generated project previewed in a Jetty child process on the port it reports. */
public class PreviewTest {

	@After
	public void stopPreviewProcesses() {
		// ProcessHandle.children lists only direct children, and destroy asks each of them to
		// terminate.
		ProcessHandle.current().children().forEach(ProcessHandle::destroy);
	}

	@Test
	public void previewServesTheExampleOnTheReportedPort() throws Exception {
		File out = new File("target/test-out/preview");
		CodegenRequest request = Main.request(new File("examples/hello.uiml"), out);
		// The preview folder is laid out before preview is called.
		Main.layOutPreview(new File(out, "preview"));
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output is captured because the printed line is the only place the port is
		// reported. The finally restores the original stream even when preview throws.
		System.setOut(new PrintStream(printed, true));
		try {
			new JSPTarget().preview(request, new NullProgressMonitor());
		} finally {
			System.setOut(stdout);
		}
		assertTrue(printed.toString().contains("JSP PREVIEW: Running jetty on port "));
		// The captured URL has no trailing slash, so the controller path below is appended with
		// its own slash.
		Matcher url = Pattern.compile("Open in a browser: (http://localhost:\\d+)").matcher(printed.toString());
		assertTrue(printed.toString(), url.find());

		// This client keeps cookies, so the POST below goes into the session opened by the GET.
		HttpClient client = GeneratedWar.newSession();
		String page = client.send(HttpRequest.newBuilder(URI.create(url.group(1))).build(), HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(page.contains("<title>Hello</title>"));
		String answer = client.send(HttpRequest.newBuilder(URI.create(url.group(1) + "/BehaviorController.jsp"))
				.POST(HttpRequest.BodyPublishers.ofString("MainNextButtonOnclick;")).build(), HttpResponse.BodyHandlers.ofString()).body();
		// Trimmed because the response body carries surrounding whitespace.
		assertEquals("getSize('Second');", answer.trim());
	}

	@Test
	public void aWarThatCannotBeServedEndsInThePreviewError() throws Exception {
		File out = new File("target/test-out/nowar");
		Main.layOutPreview(new File(out, "preview"));
		CodegenRequest request = new CodegenRequest(null, List.of("Main"), out, "missing", out.getAbsoluteFile(), new WARProjectAgent());
		try {
			JSPPreviewSupport.handlePreview(request);
			fail();
		} catch (TargetException e) {
			assertEquals("Unable to launch jetty preview server.", e.getStatus().getMessage());
		}
	}
}
