/*
 * Checks the values that behaviors pass around, each test on its own: ItemsDotPath reading and
 * writing nested Items along dotted paths, an Item's default property path, RapidUtil turning
 * values into Item collections and merging rows, RuntimeConversion's built-in rules and registered
 * converters, and BeanToItemConverter turning getters into properties. The nested classes are
 * fixtures. Marker is a RapidType whose text is its toString, Upper is the converter registered
 * for Marker, and Person and Address are beans with a nested bean, an array and a getter that
 * returns null.
 */
package com.soltano.codegen.rapid.java.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.codegen.rapid.java.library.conversion.ConversionFailedException;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;
import com.soltano.codegen.rapid.java.library.conversion.UnsupportedConversionException;
import com.soltano.codegen.rapid.java.library.converters.BeanToItemConverter;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The values behaviors pass around: items along dot paths, collections, conversions. */
public class ValueRulesTest {

	private final RuntimeConversion conversion = RuntimeConversion.getInstance();

	@Test
	public void itemsNestAlongDotPathsAndKeepTheirDefault() {
		Item item = new Item();
		// Writing the two paths creates the Items s1, w1 and w2 along the way, and the leaves hold
		// TextTypes.
		ItemsDotPath.setPropertyValueByPath("s1.w1.text", item, new TextType("a"));
		ItemsDotPath.setPropertyValueByPath("s1.w2.text", item, new TextType("b"));
		assertEquals("b", ItemsDotPath.getPropertyValueByPath(item, "s1.w2.text").toString());
		// Lookups give null rather than throwing, both when a step is missing (w3) and when the
		// path goes past a text leaf (".deeper").
		assertNull(ItemsDotPath.getPropertyValueByPath(item, "s1.w3.text"));
		assertNull(ItemsDotPath.getPropertyValueByPath(item, "s1.w1.text.deeper"));

		item.setDefaultPropertyPath("s1.w2.text");
		assertEquals("b", item.getDefaultOrFirstAvailableValue().toString());
		// The path does not resolve, so the fallback is taken: the item's only top-level property
		// is the s1 Item.
		item.setDefaultPropertyPath("s1.nothing");
		assertTrue(item.getDefaultOrFirstAvailableValue() instanceof Item);
		// An Item with no properties has neither a default nor a first value, so the result is
		// null.
		assertNull(new Item().getDefaultOrFirstAvailableValue());
	}

	@Test
	public void valuesBecomeItemCollectionsAndCombineRowByRow() {
		Item single = new Item(new Property("x", "1"));
		// A single Item becomes a one-element collection, and that collection compares equal to a
		// plain List.
		assertEquals(List.of(single), RapidUtil.enforceItemCollection(single));
		// Each non-Item value is wrapped in its own Item, whose first available value is that
		// value: row 1 gives "b".
		RapidCollection<Item> plain = RapidUtil.enforceItemCollection(
				new RapidCollection<RapidType>(RapidType.class, new TextType("a"), new TextType("b")));
		assertEquals("b", plain.get(1).getDefaultOrFirstAvailableValue().toString());
		assertTrue(RapidUtil.enforceItemCollection(null).isEmpty());

		// The single Item is merged into the first row only: row 0 gets keys a and b, row 1 keeps
		// only a, and the row count stays 2.
		RapidCollection<Item> rows = RapidUtil.combineItemData(
				new RapidCollection<Item>(Item.class, new Item(new Property("a", "1")), new Item(new Property("a", "2"))),
				new Item(new Property("b", "3")));
		assertEquals(2, rows.size());
		assertEquals("[a, b]", rows.get(0).getProperties().keySet().toString());
		assertEquals("[a]", rows.get(1).getProperties().keySet().toString());

		// Only row 0 has property b, so the result holds just "3"; rows without the property add
		// nothing.
		RapidCollection<RapidType> texts = RapidUtil.subCollection(rows, "b");
		assertEquals("[3]", texts.toString());
	}

	@Test
	public void conversionsFollowTheTargetTypeAndReportFailures() throws Exception {
		// The target is named as a primitive ("int"), a class name, or a collection type with its
		// element in angle brackets. The spaces around " 42 " are expected to be trimmed before
		// parsing.
		assertEquals(Integer.valueOf(42), conversion.convert(new TextType(" 42 "), "int"));
		// The text "12.50" keeps its trailing zero as a NumberType.
		assertEquals("12.50", conversion.convert(new TextType("12.50"), NumberType.class.getName()).toString());
		assertEquals(Boolean.TRUE, conversion.convert(new TextType("true"), "java.lang.Boolean"));
		assertEquals("7", conversion.convert(Long.valueOf(7), "com.soltano.codegen.rapid.java.library.NumberType").toString());
		Date now = new Date();
		// The DateType is expected to wrap the very Date given, so it compares equal to now.
		assertEquals(now, ((DateType) conversion.convert(now, DateType.class.getName())).getValue());
		Object texts = conversion.convert(new String[] { "a", "b" }, "com.soltano.codegen.rapid.java.library.RapidCollection<TextType>");
		assertEquals("[a, b]", texts.toString());
		assertTrue(((List<?>) texts).get(0) instanceof TextType);

		try {
			conversion.convert(new TextType("many"), "int");
			fail();
		} catch (ConversionFailedException e) {
			// a rule applies but the text is no number
		}
		try {
			conversion.convert(new TextType("x"), "java.net.URL");
			fail();
		} catch (UnsupportedConversionException e) {
			// no rule for the target
		}
	}

	/**
	 * Compiles with only a toString, so RapidType requires no method beyond those Object already
	 * provides.
	 */
	public static class Marker implements RapidType {
		private final String text;

		Marker(String text) {
			this.text = text;
		}

		public String toString() {
			return text;
		}
	}

	public static class Upper {
		public String convert(Object value) {
			if (value.toString().isEmpty()) {
				throw new IllegalArgumentException("nothing to convert");
			}
			return value.toString().toUpperCase();
		}
	}

	@Test
	public void registeredConvertersComeFirst() throws Exception {
		conversion.registerConverter(Marker.class.getName(), "java.lang.String", Upper.class.getName(), "convert");
		assertEquals("ABC", conversion.convert(new Marker("abc"), "java.lang.String"));
		// The registration is keyed by the source class, so a TextType still takes the built-in
		// rule and stays "abc".
		assertEquals("abc", conversion.convert(new TextType("abc"), "java.lang.String"));
		try {
			conversion.convert(new Marker(""), "java.lang.String");
			fail();
		} catch (ConversionFailedException e) {
			assertEquals("nothing to convert", e.getCause().getMessage());
		}
	}

	public static class Address {
		public String getCity() { return "Oslo"; }
		public int getZip() { return 150; }
	}

	/**
	 * Each getX getter becomes a property named x: getAddress gives a nested Item, getZip gives a
	 * NumberType, getTags gives a collection, and getMissing returns null.
	 */
	public static class Person {
		public String getName() { return "Ann"; }
		public Address getAddress() { return new Address(); }
		public String[] getTags() { return new String[] { "x", "y" }; }
		public String getMissing() { return null; }
	}

	@Test
	public void beansBecomeItems() throws Exception {
		Item person = BeanToItemConverter.convertBean(new Person());
		assertEquals("Ann", person.getPropertyValue("name").toString());
		assertEquals("Oslo", ItemsDotPath.getPropertyValueByPath(person, "address.city").toString());
		assertTrue(ItemsDotPath.getPropertyValueByPath(person, "address.zip") instanceof NumberType);
		assertEquals("[x, y]", person.getPropertyValue("tags").toString());
		// A getter that returns null leaves no property at all, rather than a property with a null
		// value.
		assertNull(person.getProperty("missing"));
	}
}
