package com.soltano.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.NumberType;
import com.soltano.codegen.rapid.java.library.Property;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.pages.SessionScope;
import com.soltano.widgets.js.JSGeneratorManager;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/** The rules the widgets keep as their properties are set. */
public class WidgetRulesTest {

	/**
	 * Passed as the parent of every widget made in these tests; it has no parent itself.
	 */
	private final ContainerWidget screen = new ContainerWidget("s1", "topcontainer", null);

	@Test
	public void propertiesConvertToTextAndTranslateToCss() {
		Widget w = new Widget("w1", "text", screen);
		// A location keeps its "x,y" text in generic form, and its CSS form turns 10,20 into
		// left:10px;top:20px.
		w.setProperty("location", "10,20");
		// In CSS form, <, >, & and the apostrophe become HTML entities; the generic and Item forms
		// keep the raw text.
		w.setProperty("text", "<b> & 'x'");
		// A NumberType of 12.50 reads back as "12.5", without the trailing zero.
		w.setProperty("width", new NumberType(12.50));
		// A null text value reads back as the empty string, not "null".
		w.setProperty("ignored", (String) null);

		assertEquals("left:10px;top:20px", w.getCSSPropValue("location").toString());
		assertEquals("10,20", w.getGenericPropValue("location").toString());
		assertEquals("&lt;b&gt; &amp; &#39;x&#39;", w.getCSSPropValue("text").toString());
		assertEquals("12.5", w.getGenericPropValue("width").toString());
		assertEquals("", w.getGenericPropValue("ignored").toString());

		Item result = (Item) w.getProperty("rapid", "text");
		assertEquals("<b> & 'x'", result.getDefaultOrFirstAvailableValue().toString());
		// After an alias is set, the value is also found under that alias; trim() lets surrounding
		// whitespace pass.
		w.setAlias("a");
		assertEquals("<b> & 'x'", ((Item) w.getProperty("rapid", "text")).getPropertyValue("a").toString().trim());
	}

	/**
	 * Keeps the values in the order given, as a list widget's content.
	 */
	private static RapidCollection<RapidType> texts(String... values) {
		RapidCollection<RapidType> list = new RapidCollection<RapidType>(RapidType.class);
		for (String v : values) {
			list.add(new TextType(v));
		}
		return list;
	}

	@Test
	public void listKeepsSelectedIndexAndValueInStep() {
		ListWidget list = new ListWidget("l1", "list", screen);
		list.setProperty("content", texts("a", "b", "c"));

		// Indexes count from zero, so index 1 of a, b, c selects "b".
		list.setProperty("selectedindex", new TextType("1"));
		assertEquals("b", list.getGenericPropValue("selectedvalue").toString());
		// Setting the value moves the index the other way: "c" stands at 2.
		list.setProperty("selectedvalue", new TextType("c"));
		assertEquals("2", list.getGenericPropValue("selectedindex").toString());
		// An index past the last of the three items leaves no selected value.
		list.setProperty("selectedindex", new TextType("7"));
		assertEquals("", list.getGenericPropValue("selectedvalue").toString());
		// The argument "a" is no number; the index comes out as 0, where "a" stands in the
		// content.
		list.setSelectedIndex("a");
		assertEquals("0", list.getGenericPropValue("selectedindex").toString());
		assertTrue(list.getContentHTML().contains(">c<"));
		// An empty index clears the selected value too.
		list.setProperty("selectedindex", new TextType(""));
		assertEquals("", list.getGenericPropValue("selectedvalue").toString());

		// a value chosen before the content is there is shown selected once it is
		ListWidget later = new ListWidget("l2", "list", screen);
		later.setProperty("selectedvalue", new TextType("b"));
		later.setProperty("content", texts("a", "b"));
		// Options are named by their zero-based index, and "selected" follows the name's closing
		// quote with no space between.
		assertEquals("<option name=\"0\">a</option><option name=\"1\"selected>b</option>", later.getContentHTML());
	}

	@Test
	public void rangeSelectorClampsItsValue() {
		RangeSelectorWidget range = new RangeSelectorWidget("r1", "rangeselector", screen);
		// Bounds are given as plain strings, while the value is a TextType.
		range.setProperty("minimum", "5");
		range.setProperty("maximum", "10");
		// 15 lies above the maximum 10 and is clamped to it; below, -3 is raised to the minimum 5,
		// and 7 lies within and stays.
		range.setProperty("value", new TextType("15"));
		assertEquals("10", range.getGenericPropValue("value").toString());
		range.setProperty("value", new TextType("-3"));
		assertEquals("5", range.getGenericPropValue("value").toString());
		range.setProperty("value", new TextType("7"));
		assertEquals("7", range.getGenericPropValue("value").toString());
	}

	@Test
	public void selectingARadioButtonDeselectsTheRestOfItsGroup() {
		Widget r1 = new Widget("r1", "radiobutton", screen);
		Widget r2 = new Widget("r2", "radiobutton", screen);
		ButtonManager buttons = new ButtonManager();
		buttons.addButtonGroup("g", new Widget[] { r1, r2 });

		// Selecting r2 after r1 in group g must turn r1 off; the selected state reads back as the
		// text "true" or "false".
		buttons.selectButton("g", "r1");
		buttons.selectButton("g", "r2");
		assertEquals("false", r1.getGenericPropValue("selected").toString());
		assertEquals("true", r2.getGenericPropValue("selected").toString());
	}

	@Test
	public void tableContentMakesColumnDefsAndRows() {
		TableWidget table = new TableWidget("t1", "table", screen);
		table.setProperty("size", "300,100");
		RapidCollection<Item> rows = new RapidCollection<Item>(Item.class,
				new Item(new Property("name", "Ann"), new Property("age", "31")),
				new Item(new Property("name", "Bob"), new Property("age", "42")));
		// Without column defs, the columns come from the rows' property names in order (name,
		// age), each name serving as header and data column.
		table.setProperty("content", rows);

		assertEquals(2, table.getColumnCount());
		assertEquals("name", table.getColumnDef(0).getGenericPropValue("header").toString());
		assertEquals("age", table.getColumnDef(1).getGenericPropValue("dataCol").toString());
		String html = table.getContentHTML(false);
		// Ann's row must come before the 42 of Bob's row, so rows keep their order.
		assertTrue(html, html.indexOf(">Ann<") > 0 && html.indexOf(">42<") > html.indexOf(">Ann<"));

		TableWidget pictures = new TableWidget("t2", "table", screen);
		pictures.setProperty("size", "300,100");
		Widget pictureColumn = new Widget("c1", "columndef", screen);
		pictureColumn.setProperty("celltype", "image");
		// A column def added before the content makes that column an image cell.
		pictures.addColumnDef(pictureColumn);
		pictures.setProperty("content", new RapidCollection<Item>(Item.class, new Item(new Property("pic", "a\"b.png"))));
		// The quote in the image path is escaped as &quot; inside the src attribute.
		assertTrue(pictures.getContentHTML(false).contains("<img src=\"a&quot;b.png\"/>"));
	}

	@Test
	public void treeContentBecomesNestedNodes() {
		TreeWidget tree = new TreeWidget("tr1", "tree", screen);
		Item fruits = new Item(new Property("Apple", new Item()), new Property("Pear", new Item()));
		// The tree reads its nodes from the "g:content" property. Each property becomes a node
		// named after it, with the property's Item as its children, so Apple and Pear are leaves
		// with empty nodes.
		tree.setProperty("content", new Item(new Property("g:content", new Item(new Property("Fruits", fruits)))));

		String code = tree.getContentHTML();
		assertTrue(code, code.contains("{text: \"Fruits\", nodes: [{text: \"Apple\", nodes: []"));
		// The generated code is a single call statement ending in "]);".
		assertTrue(code, code.endsWith("]);"));
	}

	@Test
	public void mapFindsLocationsAfterOtherProperties() {
		GMap2Widget map = new GMap2Widget("m1", "gmap2", screen);
		map.setProperty("center", new Item(new Property("name", "Home"), new Property("location", "40.7,-74.0")));
		map.setProperty("overlays", new Item(new Property("icon", "pin.png"), new Property("location", "1,2")));
		// Only the center's location is used, set on the cfg of the widget whose id is m1.
		assertEquals("m1.cfg.setProperty('center','40.7,-74.0');\n", map.getCenterCode());
		// Each overlay becomes an object with the location as value, then the icon, each followed
		// by a comma; here the source properties come in the other order.
		assertEquals("m1.cfg.setProperty('overlays',[{ value: '1,2',icon: 'pin.png' },]);\n", map.getOverlayCode());
	}

	private Widget widget(String type, String... properties) {
		// Only "list" needs its own class here; every other type is a plain Widget, all with the
		// id "w".
		Widget w = type.equals("list") ? new ListWidget("w", type, screen) : new Widget("w", type, screen);
		// Properties come as name, value pairs, so an odd count would run past the array's end.
		for (int i = 0; i < properties.length; i += 2) {
			w.setProperty(properties[i], new TextType(properties[i + 1]));
		}
		return w;
	}

	/**
	 * Evaluates the script that a property update answers, as the page's eval does, against a
	 * stand-in element 'el' that every lookup returns (and the global 'w', the widget's id), then
	 * the expression that reads what the script did.
	 */
	private static String update(Widget w, String property, String expression) throws Exception {
		// A lambda cannot assign a local, so the result goes through this one-element array.
		String[] result = new String[1];
		new SessionScope().run(() -> {
			String code = JSGeneratorManager.getInstance().getGenerator(w.getType()).generateCode(w, property);
			Context cx = Context.enter();
			try {
				Scriptable scope = cx.initStandardObjects();
				cx.evaluateString(scope, "var el = {style: {}, cfg: {setProperty: function(k, v) { el[k] = v; }},"
						+ " getElementsByTagName: function() { return [el]; }};"
						+ "var w = el, document = {getElementById: function() { return el; }};"
						+ "function adjustImage(e, fill) { el.fill = fill; }", "dom", 1, null);
				// The property name serves as the script's source name in Rhino's error messages.
				cx.evaluateString(scope, code, property, 1, null);
				// Context.toString turns a boolean result into "true" or "false", which the
				// boolean checks compare against.
				result[0] = Context.toString(cx.evaluateString(scope, expression, "read", 1, null));
			} finally {
				// Each Context.enter() needs its exit, even when evaluation throws.
				Context.exit();
			}
		});
		return result[0];
	}

	@Test
	public void scriptUpdatesKeepTheirTextAndSetTrueStates() throws Exception {
		String titled = "Bob's <b>area</b>";
		String shown = "Bob&#39;s &lt;b&gt;area&lt;/b&gt;";
		// The five titled widget types must all show the same escaped title in el.innerHTML.
		assertEquals(shown, update(widget("areatitled", "border", "titled", "title", titled), "title", "el.innerHTML"));
		assertEquals(shown, update(widget("table", "border", "titled", "title", titled), "title", "el.innerHTML"));
		assertEquals(shown, update(widget("image", "border", "titled", "title", titled), "title", "el.innerHTML"));
		assertEquals(shown, update(widget("splitareatitled", "border", "titled", "title", titled), "title", "el.innerHTML"));
		assertEquals(shown, update(widget("tabbedareatitled", "border", "titled", "title", titled), "title", "el.innerHTML"));
		// In markup, the apostrophe becomes &#39; while the newline survives the generated string
		// literal.
		assertEquals("It&#39;s\ntwo", update(widget("button", "text", "It's\ntwo"), "text", "el.innerHTML"));
		assertEquals("Don&#39;t", update(widget("checkboxbutton", "text", "Don't"), "text", "el.innerHTML"));
		// HTML content is inserted as given: the newline, backslash and apostrophe arrive
		// unchanged and unescaped.
		assertEquals("a\nb \\' c", update(widget("htmltool", "HTMLContent", "a\nb \\' c"), "HTMLContent", "el.innerHTML"));
		// A textbox value is not markup, so its newline stays and nothing is escaped; the same
		// holds for tree text, image source and fill below.
		assertEquals("one\ntwo", update(widget("textbox", "text", "one\ntwo"), "text", "el.value"));
		assertEquals("It's", update(widget("tree", "text", "It's"), "text", "el.text"));
		assertEquals("it's.png", update(widget("image", "image-src", "it's.png"), "image-src", "el.src"));
		assertEquals("x'y", update(widget("image", "fillImage", "x'y"), "fillImage", "el.fill"));
		// The off image is read from the script global wOff, not from el.
		assertEquals("a'b.png", update(widget("imageswitch", "off-image-src", "a'b.png"), "off-image-src", "wOff"));
		// The font turns into a font-family style, and list content given as text has its
		// apostrophe escaped and its newline kept.
		assertEquals("true", update(widget("list", "font", "Arial-bold-12", "content", "O'Neil\nX"), "content",
				"el.innerHTML.indexOf(\"font-family:'Arial'\") > 0 && el.innerHTML.indexOf('>O&#39;Neil\\nX<') > 0"));

		// The strict === requires an actual boolean false to be set, not the string "false"; the
		// editable checks below use readOnly the same way.
		assertEquals("true", update(widget("checkboxbutton", "enabled", "true"), "enabled", "el.disabled === false"));
		assertEquals("true", update(widget("textbox", "enabled", "true"), "enabled", "el.disabled === false"));
		assertEquals("true", update(widget("textfield", "enabled", "true"), "enabled", "el.disabled === false"));
		assertEquals("true", update(widget("textbox", "editable", "true"), "editable", "el.readOnly === false"));
		assertEquals("true", update(widget("textfield", "editable", "true"), "editable", "el.readOnly === false"));
		// A scrollable textbox or table sets style.overflow to "scroll".
		assertEquals("scroll", update(widget("textbox", "scrollable", "true"), "scrollable", "el.style.overflow"));
		assertEquals("scroll", update(widget("table", "scrollable", "true"), "scrollable", "el.style.overflow"));
	}
}
