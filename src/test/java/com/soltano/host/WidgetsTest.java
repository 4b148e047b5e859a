/*
 * Generates examples/widgets.uiml once for the class, fetches the start page in the shared
 * session, and keeps its HTML in page. Each test posts events into that one session and checks
 * fragments of the answer with assertContains. Because the page is fetched in @BeforeClass, before
 * any event is posted, it holds the initial state whatever order the tests run in. Later pages are
 * fetched again where an event's effect on the markup is checked.
 */
package com.soltano.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every widget type the runtime serves: examples/widgets.uiml shows each type with
 * its style and content, and one event sets a property on each of them.
 */
public class WidgetsTest {

	private static GeneratedWar war;
	/**
	 * Start page HTML as first served, before any event.
	 */
	private static String page;

	@BeforeClass
	public static void generate() throws Exception {
		war = new GeneratedWar(new File("examples/widgets.uiml"), new File("target/test-out/widgets"));
		page = war.get(war.session, "").body();
	}

	@AfterClass
	public static void stop() throws Exception {
		war.close();
	}

	/**
	 * Each missing fragment fails with the fragment itself as the message, and the check stops at
	 * the first one missing. The order of the fragments in the text is not checked.
	 */
	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			assertTrue(part, text.contains(part));
		}
	}

	@Test
	public void screenShowsEveryTypeWithItsStyleAndContent() {
		// Each fragment is a literal piece of the generated markup, including attribute order and
		// spacing. A change in how the generator writes a style string therefore fails here, even
		// when the rendered result would be the same.
		assertContains(page,
				"<div id=\"menuBar\" class=\"menubar\"", "<span class=\"label\">File</span>", "<div id=\"openItem\" class=\"menuitem\">",
				// the toolbar docks at the top of its area, the area's children keep their places
				"<div id=\"toolBar\" style=\"position:absolute; left:0px;top:0px;width:378px; height:32px; background-color:rgb(220,220,220);",
				"<div id=\"label\" style=\"position:absolute; left:10px;top:50px; width:200px; height:24px;",
				"<div id=\"sep\" style=\"position:absolute; left:10px;top:90px;", "<span>Titled area</span>",
				"<textarea id=\"textBox\"", "It's an <b>HTML</b> tool", "<div id=\"leftArea\" style=\"position:absolute; left:0px;top:0px;width:185px;",
				"<span>Titled split</span>", "onclick=\"showTab('tab2')\">Two</td>", "<span>Titled tabs</span>",
				"<option name=\"1\">Green</option>", "<option name=\"2\">Gamma</option>",
				// a list's or combo box's choice is taken from the <select> inside, also from one an event puts there
				"<div id=\"list\" class=\"listBox\" data-changed=\"Main.list.selectedindex\"",
				"<div id=\"combo\" class=\"comboBox\" data-changed=\"Main.combo.selectedindex\"",
"<span>People</span>", ">Name</td>", "<td style=\"color:rgb(0,0,0); text-align:left; \">Ann</td><td style=\"color:rgb(0,0,0); text-align:left; \">31</td>",
				"<span class=\"label\">Apple</span>", "var tree = new Soltano.Tree('tree');", "<img src=\"img/logo.png\"",
				"id=\"imageSwitchSelection\" value=\"false\"", "type=\"checkbox\"", "name=\"size\" value=\"true\" checked",
				"id=\"toggleTextCell\"", "type=\"range\" style=\"width:100%;\" min=\"0\" max=\"10\" value=\"4\"",
				"spinnerStep('Main', 'spinner', 1, 0,9)", "map.cfg.setProperty('center','40.7,-74.0');", "<div id=\"MainDialog\"></div>");
		// The image the page refers to as img/logo.png is expected to be copied into the generated
		// project.
		assertTrue(new File(war.project, "img/logo.png").isFile());
	}

	@Test
	public void oneEventSetsAPropertyOnEachType() throws Exception {
		// The body is the event name, a semicolon, and then field=value pairs joined by "&", here
		// the typed-in state of radio2.
		String answer = war.post("MainSetAllButtonOnclick;Main.radio2.selected=true");
		assertContains(answer, "menuBar.cfg.setProperty('visible','true');", "fileMenu.cfg.setProperty('text','Archive');",
				"document.getElementById('panel').style.backgroundColor = 'rgb(250,250,210)';",
				"document.getElementById('toolBar').style.backgroundColor = 'rgb(200,200,255)';",
				"document.getElementById('tbButtonTextCell').innerHTML = 'Tool!';",
				"document.getElementById('sep').getElementsByTagName('div')[0].style.backgroundColor = 'rgb(255,0,0)';",
				"document.getElementById('field').value = 'changed';", "innerHTML = 'Renamed area';", "innerHTML = 'Renamed split';", "innerHTML = 'Renamed tabs';",
				"document.getElementById('textBox').value = 'New text';", "tabbedArea1ShowTab('Main','tab2');",
				"document.getElementById('tab1').innerHTML = 'First';", "\\u003Coption name=\\\"1\\\"selected\\u003EGreen\\u003C/option\\u003E",
				"document.getElementById('spinner').getElementsByTagName('input')[0].value ='5';", "\\u003Coption name=\\\"2\\\"selected\\u003EGamma\\u003C/option\\u003E",
				"tree.cfg.setProperty('visible','true');", "fruits.cfg.setProperty('text','Fruit');",
				"imageSwitchToggle('imageSwitch',imageSwitchOn,imageSwitchOff);",
				"document.getElementById('check').getElementsByTagName('input')[0].setAttribute('checked','checked');",
				"slider.cfg.setProperty('value','7');", "map.cfg.setProperty('center','48.8,2.3');");
		// The whole answer is checked for the error dialog: one failing property set among the
		// many would add it.
		assertFalse(answer, answer.contains("errorMsgDiv"));

		// the radio button typed in as selected deselected the other of its group
		String shown = war.get(war.session, "").body();
		// The page is fetched again so that the server-side state after the event is checked:
		// radio1 is no longer checked and radio2 is.
		assertContains(shown, "name=\"size\" value=\"false\"   onclick=\"Soltano.changed('Main.radio1.selected'",
				"name=\"size\" value=\"true\" checked  onclick=\"Soltano.changed('Main.radio2.selected'");
	}

	@Test
	public void choicesAreCopiedIntoTextProperties() throws Exception {
		// Index 1 of the list is expected to be Beta, and index 0 of the combo box Red.
		String answer = war.post("MainReadButtonOnclick;Main.list.selectedindex=1&Main.combo.selectedindex=0");
		assertContains(answer, "document.getElementById('listChoice').getElementsByTagName('td')[0].innerHTML = 'Beta';",
				"document.getElementById('comboChoice').getElementsByTagName('td')[0].innerHTML = 'Red';");
	}

	@Test
	public void dialogOpensThroughItsAjaxCallAndCloses() throws Exception {
		// Opening the dialog only sends script that fetches Dlg.jsp with asyncRequest and shows
		// it; the dialog's markup is not in this answer.
		String opened = war.post("MainOpenDialogButtonOnclick;");
		assertContains(opened, "window.closeButton_onclick = function() {", "window.DlgInitialize = function() {};",
				"document.getElementById('MainDialog').appendChild(newDiv);", "YAHOO.util.Connect.asyncRequest('GET', 'Dlg.jsp', callback1);",
				"var Dlg = new Soltano.Dialog(\"Dlg\");", "Dlg.cfg.setProperty(\"visible\",\"true\");",
				"YAHOO.util.Event.onContentReady(\"Dlg\", DlgInit, this);");
		// Dlg.jsp is fetched directly in the same session, as the script's request would be.
		assertContains(war.get(war.session, "Dlg.jsp").body(), "<div id=\"Dlg\" class=\"dialog\"", "Hello from the dialog",
				"onclick=\"closeButton_onclick()\"");
		// The close event is named after the dialog, not after the Main screen.
		assertTrue(war.post("DlgCloseButtonOnclick;").contains("Soltano.closeDialog('Dlg');"));
	}
}
