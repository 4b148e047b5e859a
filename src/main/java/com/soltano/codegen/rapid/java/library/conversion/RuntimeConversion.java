/*
 * Converts a value to a type named by its class name. convert first tries a converter registered
 * for the exact pair of the value's runtime class and the target name, then the built-in rules of
 * convertBuiltIn, which return null when none applies so that convert throws
 * UnsupportedConversionException. Exceptions raised inside a converter or a rule come out as
 * ConversionFailedException.
 */
package com.soltano.codegen.rapid.java.library.conversion;

import com.soltano.codegen.rapid.java.library.BooleanType;
import com.soltano.codegen.rapid.java.library.DateType;
import com.soltano.codegen.rapid.java.library.NumberType;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts values between the rapid types and Java types, by the target's class name. Registered
 * converters are tried first.
 */
public class RuntimeConversion {

	private static final String LIBRARY = "com.soltano.codegen.rapid.java.library.";
	private static final RuntimeConversion instance = new RuntimeConversion();

	/** "from->to" to the converter object and its method. */
	private final Map<String, Object[]> converters = new ConcurrentHashMap<String, Object[]>();

	public static RuntimeConversion getInstance() {
		return instance;
	}

	/**
	 * Registers a converter: an instance of converterClass, whose one-argument method is called
	 * for values of class fromClass converted to toClass.
	 */
	public void registerConverter(String fromClass, String toClass, String converterClass, String method)
			throws ConversionException {
		try {
			Class<?> c = Class.forName(converterClass);
			Method m = c.getMethod(method, Object.class);
			// Registering the same pair again replaces the earlier converter; the converter is
			// instantiated once here through its no-argument constructor.
			converters.put(fromClass + "->" + toClass, new Object[] { c.getDeclaredConstructor().newInstance(), m });
		} catch (Exception e) {
			throw new ConversionException("Unable to register converter " + converterClass + "." + method, e);
		}
	}

	public Object convert(Object value, String targetClassName)
			throws UnsupportedConversionException, ConversionFailedException {
		// Null converts to null for every target, before any lookup.
		if (value == null) {
			return null;
		}
		// The key uses the value's exact runtime class, so a converter registered for a superclass
		// does not apply to its subclasses.
		Object[] converter = converters.get(value.getClass().getName() + "->" + targetClassName);
		try {
			if (converter != null) {
				return ((Method) converter[1]).invoke(converter[0], value);
			}
			Object converted = convertBuiltIn(value, targetClassName);
			if (converted != null) {
				return converted;
			}
		} catch (InvocationTargetException e) {
			// The converter's own exception, unwrapped from the reflection wrapper, becomes the
			// cause.
			throw new ConversionFailedException("Converting " + value.getClass().getName() + " to " + targetClassName + " failed", e.getCause());
		} catch (RuntimeException | IllegalAccessException e) {
			// Runtime failures of built-in rules, such as NumberFormatException or
			// ArithmeticException, are reported as failed rather than unsupported.
			throw new ConversionFailedException("Converting " + value.getClass().getName() + " to " + targetClassName + " failed", e);
		}
		throw new UnsupportedConversionException("No conversion from " + value.getClass().getName() + " to " + targetClassName);
	}

	/**
	 * @return the converted value, or null when no rule applies
	 */
	private Object convertBuiltIn(Object value, String target) throws UnsupportedConversionException, ConversionFailedException {
		String text = value.toString();
		if (target.startsWith(LIBRARY + "RapidCollection<")) {
			// For a target ending in RapidCollection<NumberType>, the element type becomes the
			// library's NumberType; the bracketed name is read as a library class name.
			String elementType = LIBRARY + target.substring((LIBRARY + "RapidCollection<").length(), target.length() - 1);
			// Only Java arrays convert to a collection; anything else is unsupported.
			if (!value.getClass().isArray()) {
				return null;
			}
			RapidCollection<RapidType> collection = new RapidCollection<RapidType>(RapidType.class);
			for (int i = 0; i < Array.getLength(value); i++) {
				// Elements convert recursively: a null element stays null, and one unsupported or
				// failing element aborts the whole conversion.
				collection.add((RapidType) convert(Array.get(value, i), elementType));
			}
			return collection;
		}
		switch (target) {
		case "java.lang.String":
			return text;
		case LIBRARY + "TextType":
			return value instanceof TextType ? value : new TextType(text);
		case LIBRARY + "NumberType":
			// Non-numbers are parsed from trimmed text: " 42 " gives 42, while "abc" fails.
			return value instanceof Number ? new NumberType((Number) value) : new NumberType(new BigDecimal(text.trim()));
		case LIBRARY + "BooleanType":
			// Any text but "true", in any case, gives false instead of failing.
			return new BooleanType(Boolean.parseBoolean(text.trim()));
		case LIBRARY + "DateType":
			Date date = toDate(value);
			// A value that is no kind of date gives null here, which convert reports as
			// unsupported.
			return date == null ? null : new DateType(date);
		case "int": case "java.lang.Integer":
			// Exact conversion: "3.0" gives 3, while "3.5" or "3000000000" throws
			// ArithmeticException.
			return Integer.valueOf(number(text).intValueExact());
		case "long": case "java.lang.Long":
			return Long.valueOf(number(text).longValueExact());
		case "short": case "java.lang.Short":
			return Short.valueOf(number(text).shortValueExact());
		case "byte": case "java.lang.Byte":
			return Byte.valueOf(number(text).byteValueExact());
		case "double": case "java.lang.Double":
			return Double.valueOf(number(text).doubleValue());
		case "float": case "java.lang.Float":
			return Float.valueOf(number(text).floatValue());
		case "java.math.BigDecimal":
			return number(text);
		case "java.math.BigInteger":
			return number(text).toBigIntegerExact();
		case "boolean": case "java.lang.Boolean":
			return Boolean.valueOf(text.trim());
		case "java.util.Date":
			return toDate(value);
		case "java.util.Calendar":
			Date time = toDate(value);
			if (time == null) {
				return null;
			}
			Calendar calendar = Calendar.getInstance();
			// The calendar keeps the default time zone and locale; only its time comes from the
			// date.
			calendar.setTime(time);
			return calendar;
		default:
			return null;
		}
	}

	private static BigDecimal number(String text) {
		return new BigDecimal(text.trim());
	}

	/**
	 * Only date-like values qualify; text is never parsed into a date.
	 */
	private static Date toDate(Object value) {
		if (value instanceof DateType) {
			return ((DateType) value).getValue();
		} else if (value instanceof Date) {
			return (Date) value;
		} else if (value instanceof Calendar) {
			return ((Calendar) value).getTime();
		} else if (value instanceof XMLGregorianCalendar) {
			return ((XMLGregorianCalendar) value).toGregorianCalendar().getTime();
		}
		return null;
	}
}
