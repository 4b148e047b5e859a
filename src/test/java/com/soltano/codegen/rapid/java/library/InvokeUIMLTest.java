/*
 * Exercises InvokeUIML_JSP and the logging classes inside a SessionScope, with each test body run
 * through scope.run so that session attributes set there are seen by the code under test.
 * ScreenPage builds a Page whose top container and text widgets are keyed by id, and screens()
 * puts two such pages in the session under "manager" and makes Main visible. The first test
 * expects gets and sets to add JavaScript to PropertyProxy only for the visible screen, and
 * expects setting another screen's visible property to switch screens. The second test expects a
 * logged error to be kept in the session's ErrorContext and rendered as the error dialog script.
 */
package com.soltano.codegen.rapid.java.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.codegen.rapid.java.library.logging.ErrorContext;
import com.soltano.codegen.rapid.java.library.logging.JSPErrorLogDisplay;
import com.soltano.codegen.rapid.java.library.logging.JSPLogger;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.pages.Page;
import com.soltano.pages.SessionScope;
import com.soltano.widgets.ScreenManager;
import com.soltano.widgets.TopContainerWidget;
import com.soltano.widgets.Widget;
import com.soltano.widgets.js.PropertyProxy;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Behaviors' widget property get and set in a session, and the errors they show. */
public class InvokeUIMLTest {

	/**
	 * The widgets map is filled directly: the container goes under its own id and each text widget
	 * under its text with the container as parent. With no texts the screen has no children.
	 */
	static class ScreenPage extends Page {
		ScreenPage(String id, String... texts) {
			widgets = new HashMap<String, Widget>();
			TopContainerWidget screen = new TopContainerWidget(id, "topcontainer", null);
			widgets.put(id, screen);
			setTopContainer(screen);
			for (String text : texts) {
				widgets.put(text, new Widget(text, "text", screen));
			}
		}
	}

	/**
	 * JUnit makes a new test instance for each test method, so each test gets a new session.
	 */
	private final SessionScope scope = new SessionScope();

	private void screens() {
		Map<String, Page> pages = new HashMap<String, Page>();
		pages.put("Main", new ScreenPage("Main", "name", "greeting"));
		pages.put("Other", new ScreenPage("Other", "label"));
		scope.session().setAttribute("manager", pages);
		// Main is made visible before any invocation runs, which is why the sets on Main below
		// produce script and the set on Other does not.
		ScreenManager.getInstance().setVisibleScreenID("Main");
	}

	@Test
	public void getThenSetAnswersTheJavaScriptOfTheVisibleScreen() throws Exception {
		scope.run(() -> {
			screens();
			// The path has no screen prefix, yet the read of "Main.name.text" on the next line
			// gives "Ann", so both paths reach the same widget.
			new InvokeUIML_JSP("Main", "name.text", new TextType("Ann")).execute();
			RapidType name = new InvokeUIML_JSP("Main", "Main.name.text").execute();
			InvokeUIML_JSP set = new InvokeUIML_JSP("Main", "Main.greeting.text", name);
			set.setNamePrefix("Main.name");
			set.execute();
			// Other is not the visible screen, so this assignment is expected to be absent from
			// the script checked below.
			new InvokeUIML_JSP("Main", "Other.label.text", new TextType("not shown")).execute();

			PropertyProxy proxy = PropertyProxy.getInstance();
			// The two assignments appear in call order, joined with nothing but their own
			// semicolons; the get adds no script.
			assertEquals("document.getElementById('name').getElementsByTagName('td')[0].innerHTML = 'Ann';"
					+ "document.getElementById('greeting').getElementsByTagName('td')[0].innerHTML = 'Ann';", proxy.getJSCode());
			// The proxy is emptied so that the next assertion sees only the script of the screen
			// switch.
			proxy.clear();

			// Setting a screen's own visible property is expected to answer only a getSize call
			// for that screen and to make it the visible screen in ScreenManager.
			new InvokeUIML_JSP("Main", "Other.Other.visible", new TextType("true")).execute();
			assertEquals("getSize('Other');", proxy.getJSCode());
			assertEquals("Other", ScreenManager.getInstance().getVisibleScreenID());
		});
	}

	@Test
	public void loggedErrorsBecomeTheSessionsErrorDialog() throws Exception {
		// The logger is registered before the session runs, so the error logged inside reaches it
		// and leaves an ErrorContext under JSPLogger.ERROR_CONTEXT_ATT.
		RapidLogger.addLogger(new JSPLogger());
		scope.run(() -> {
			RapidLogger.error("Service 'down'", new IllegalStateException("no answer"));
			ErrorContext errors = (ErrorContext) scope.session().getAttribute(JSPLogger.ERROR_CONTEXT_ATT);
			assertEquals(1, errors.getRecentErrors().size());

			String script = JSPErrorLogDisplay.createDisplayJavaScript(errors);
			assertTrue(script.startsWith(" var msgBox = document.getElementById('errorMsgDiv');"));
			// The quotes in the message are expected as &#39; in the script, and the cause's
			// message must appear as well.
			assertTrue(script, script.contains("Service &#39;down&#39;") && script.contains("no answer"));
			assertTrue(script.endsWith("positionMsgIFrame();}"));
		});
	}
}
