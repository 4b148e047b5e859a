package com.soltano.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.codegen.html.jsp.JSPTarget;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * examples/hello.uiml: generate the project and its WAR, deploy the WAR in
 * Jetty, show the start screen and run its events in one session.
 */
public class GenerateHelloTest {

	@Test
	public void generatedWarShowsTheScreenAndRunsItsEvents() throws Exception {
		File out = new File("target/test-out/hello");
		// try-with-resources stops Jetty even when an assertion fails.
		try (GeneratedWar war = new GeneratedWar(new File("examples/hello.uiml"), out)) {
			assertTrue(new File(out, "hello.war").isFile());
			assertTrue(new File(war.project, "WEB-INF/classes/com/soltano/pages/MainPage.class").isFile());
			assertTrue(new File(war.project, "WEB-INF/classes/com/soltano/behaviors/Greet.class").isFile());

			HttpResponse<String> page = war.get(war.session, "");
			assertEquals(200, page.statusCode());
			// Redirects are followed, so the empty path ends at the start screen's JSP.
			assertTrue(page.uri().getPath().endsWith("/Main.jsp"));
			String html = page.body();
			assertTrue(html.contains("<title>Hello</title>"));
			// positions and sizes from Page.layout(), styled by the SCPs
			assertTrue(html.contains("id=\"greeting\" style=\"position:absolute; left:20px;top:20px; width:300px; height:30px;"));
			assertTrue(html.contains("id=\"nameField\" style=\"position:absolute; left:20px;top:70px; width:200px; height:30px;"));
			assertTrue(html.matches("(?s).*id=\"okButton\".*onclick=\"okButton_onclick\\(\\)\".*OK</td>.*"));
			// The counts are "1 1 2 3": a click while a request is pending sends nothing. Any
			// answer, even one whose script fails or a failure, lets the next click send again.
			assertEquals("1 1 2 3", clicks(html));

			// The body is the event name, a semicolon, then URL-encoded field values. %20%26%20
			// decodes to " & ", which the answer escapes as &amp;.
			String answer = war.post("MainOkButtonOnclick;Main.nameField.text=Ann%20%26%20Bob");
			assertEquals("document.getElementById('greeting').getElementsByTagName('td')[0].innerHTML = 'Ann &amp; Bob';", answer);

			// The next GET in the same session shows the second screen.
			assertEquals("getSize('Second');", war.post("MainNextButtonOnclick;"));
			assertTrue(war.get(war.session, "").body().contains("<title>Goodbye</title>"));

			// an unknown event is shown to the user as an error
			String error = war.post("NoSuchEvent;");
			// The error reaches the user through the error dialog script.
			assertTrue(error.contains("errorMsgDiv") && error.contains("No handler for the event NoSuchEvent"));
		}
	}

	/**
	 * Runs the page's event functions in Rhino: OK clicked twice while its request is pending, then
	 * once after an answer whose script fails, then once after a failed request. Gives the number
	 * of requests sent after each step.
	 */
	private static String clicks(String html) {
		// 31 is the length of the opening script tag, so start is the first character of the
		// script body.
		int start = html.indexOf("<script type=\"text/javascript\">") + 31;
		Context cx = Context.enter();
		try {
			Scriptable scope = cx.initStandardObjects();
			// The YAHOO stub records each request's callback instead of sending anything, so
			// sent.length counts requests.
			return Context.toString(cx.evaluateString(scope, "var sent = [], YAHOO = {util: {Connect: {asyncRequest: "
					+ "function(method, url, callback) { sent.push(callback); }}}};" + html.substring(start, html.indexOf("</script>", start))
					+ "okButton_onclick(); var counts = [sent.length]; okButton_onclick(); counts.push(sent.length);"
					+ "try { sent[0].success({responseText: 'noSuchFunction()'}); } catch (e) {}"
					+ "okButton_onclick(); counts.push(sent.length); sent[1].failure({}); okButton_onclick(); counts.push(sent.length);"
					+ "counts.join(' ')", "Main.jsp", 1, null));
		} finally {
			// Every Context.enter on a thread must be paired with an exit.
			Context.exit();
		}
	}

	@Test
	public void unknownPartIsLeftOutAndTheRestGenerates() throws Exception {
		File uiml = new File("target/test-out/unknown.uiml");
		uiml.getParentFile().mkdirs();
		// A part of unknown class Gizmo and a tree with nested nodes are added after okButton.
		Files.writeString(uiml.toPath(), Files.readString(new File("examples/hello.uiml").toPath())
				.replace("<part id=\"okButton\" class=\"Button\"/>", "<part id=\"okButton\" class=\"Button\"/><part id=\"gizmo\" class=\"Gizmo\"/>"
						+ "<part id=\"tree\" class=\"Tree\"><part id=\"root\" class=\"TreeNode\"><part id=\"pizza\" class=\"TreeNode\"/></part></part>")
				// a tree node's text with a quote and a backslash still compiles into the page class
				.replace("</style>", "<property part-name=\"pizza\" name=\"text\">12\" pizza \\ 2</property></style>"));
		File out = new File("target/test-out/unknown");
		new JSPTarget().generateCode(Main.request(uiml, out), new NullProgressMonitor());

		String jsp = Files.readString(new File(out, "unknown/Main.jsp").toPath());
		assertTrue(jsp.contains("id=\"okButton\""));
		// The unknown part is left out of the JSP entirely.
		assertFalse(jsp.contains("gizmo"));
		assertTrue(new File(out, "unknown.war").isFile());
		assertTrue(Files.readString(new File(out, "unknown/WEB-INF/classes/com/soltano/pages/MainPage.java").toPath())
				.contains("new Property(\"12\\\" pizza \\\\ 2\", new Item())"));
	}
}
