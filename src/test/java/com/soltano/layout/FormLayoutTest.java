/*
 * Checks Page.layout() on a page with a single 400×300 top container, built in the constructor so
 * that each test gets a fresh one. child() adds a text widget with a location, a size and
 * FormConstraints, both to the container and to the page's layout. After layout(), bounds() reads
 * each widget back as "x,y w,h". The first test covers anchors in pixels and proportions; the
 * second covers docked strips, a filler, and docking into an unsized container.
 */
package com.soltano.layout;

import static org.junit.Assert.assertEquals;

import com.soltano.layout.FormLayout.FormConstraints;
import com.soltano.layout.FormLayout.FormPositioning;
import com.soltano.layout.FormLayout.FormSide;
import com.soltano.layout.FormLayout.FormUnits;
import com.soltano.pages.Page;
import com.soltano.widgets.ContainerWidget;
import com.soltano.widgets.Widget;

import org.junit.Test;

/** Page.layout(): anchored children keep or stretch their bounds, docked children share the container. */
public class FormLayoutTest {

	private final Page page = new Page();
	private final ContainerWidget screen = new ContainerWidget("s1", "topcontainer", null);

	public FormLayoutTest() {
		// Width comes first, then height.
		screen.setProperty("size", "400,300");
		page.addContainer(screen);
	}

	/**
	 * A widget needs both calls: addChild puts it in the container, and addLayoutComponent gives
	 * the page its constraints.
	 */
	private Widget child(String id, String location, String size, FormConstraints constraints) {
		Widget w = new Widget(id, "text", screen);
		w.setProperty("location", location);
		w.setProperty("size", size);
		screen.addChild(w);
		page.addLayoutComponent(w, constraints);
		return w;
	}

	private static String bounds(Widget w) {
		return w.getGenericPropValue("location") + " " + w.getGenericPropValue("size");
	}

	@Test
	public void anchorsPlaceAndStretchChildren() {
		// A FormConstraints with nothing set leaves the widget's own location and size unchanged.
		Widget free = child("free", "10,20", "100,50", new FormConstraints());
		FormConstraints stretched = new FormConstraints();
		stretched.setAnchorUnits(FormSide.LEFT, FormUnits.PIXEL);
		stretched.setAnchorOffset(FormSide.LEFT, 5);
		stretched.setAnchorUnits(FormSide.RIGHT, FormUnits.PIXEL);
		stretched.setAnchorOffset(FormSide.RIGHT, 5);
		stretched.setAnchorUnits(FormSide.TOP, FormUnits.PROPORTIONAL);
		stretched.setAnchorOffset(FormSide.TOP, 0.5f);
		// Left and right pixel anchors of 5 give x = 5 and width = 400 − 5 − 5 = 390. A
		// proportional top of 0.5 gives y = 0.5 × 300 = 150. The height of 40 is kept.
		Widget wide = child("wide", "0,0", "10,40", stretched);
		FormConstraints bottom = new FormConstraints();
		bottom.setAnchorUnits(FormSide.BOTTOM, FormUnits.PIXEL);
		bottom.setAnchorOffset(FormSide.BOTTOM, 10);
		// A bottom anchor of 10 gives y = 300 − 10 − 20 = 270, keeping x = 30 and the 60×20 size.
		Widget low = child("low", "30,0", "60,20", bottom);

		page.layout();

		assertEquals("10,20 100,50", bounds(free));
		assertEquals("5,150 390,40", bounds(wide));
		assertEquals("30,270 60,20", bounds(low));
	}

	@Test
	public void dockedChildrenTakeStripsAndFillersTheRest() {
		FormConstraints top = new FormConstraints();
		top.setPositionType(FormPositioning.DOCKED);
		top.setDockSide(FormSide.TOP);
		top.setDockOffset(40);
		// Docked children are placed in the order they were added, each taking a strip from the
		// area left by the ones before it.
		Widget header = child("header", "0,0", "0,0", top);
		FormConstraints left = new FormConstraints();
		left.setPositionType(FormPositioning.DOCKED);
		left.setDockSide(FormSide.LEFT);
		left.setDockOffsetType(FormUnits.PROPORTIONAL);
		left.setDockOffset(0.25f);
		Widget side = child("side", "0,0", "0,0", left);
		FormConstraints fill = new FormConstraints();
		fill.setPositionType(FormPositioning.DOCKED);
		Widget body = child("body", "0,0", "0,0", fill);

		page.layout();

		// The header takes the full width and 40 pixels at the top. The side then takes 0.25 × 400
		// = 100 pixels of width and the remaining 300 − 40 = 260 of height. The filler gets the
		// remaining 300×260 from x = 100.
		assertEquals("0,0 400,40", bounds(header));
		assertEquals("0,40 100,260", bounds(side));
		assertEquals("100,40 300,260", bounds(body));

		// a container whose size is not set yet docks into an empty area
		Page unsized = new Page();
		ContainerWidget area = new ContainerWidget("a1", "area", null);
		unsized.addContainer(area);
		Widget strip = new Widget("strip", "text", area);
		area.addChild(strip);
		// The same top-docked constraints are reused here, but the area has no size, so the
		// 40-pixel strip ends up 0×0 at the origin.
		unsized.addLayoutComponent(strip, top);
		unsized.layout();
		assertEquals("0,0 0,0", bounds(strip));
	}
}
