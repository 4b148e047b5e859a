package com.soltano.codegen.rapid.java.library.converters;

import com.soltano.codegen.rapid.java.library.ByteArrayType;
import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

import javax.activation.DataHandler;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Turns a web service result bean into an {@link Item}: its readable properties become the item's
 * properties, nested beans items, arrays collections, binary data (a byte array or a
 * DataHandler) a {@link ByteArrayType} with its MIME type.
 */
public class BeanToItemConverter {

	/**
	 * A null bean gives an empty item.
	 */
	public static Item convertBean(Object bean) throws Exception {
		Item item = new Item();
		if (bean == null) {
			return item;
		}
		// Stopping at Object leaves getClass out of the properties.
		BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
		for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
			// Write-only properties are skipped.
			if (descriptor.getReadMethod() == null) {
				continue;
			}
			Object value = descriptor.getReadMethod().invoke(bean);
			// Null values are left out, so the item has no property of that name.
			if (value != null) {
				item.addProperty(descriptor.getName(), convertValue(value));
			}
		}
		return item;
	}

	private static RapidType convertValue(Object value) throws Exception {
		if (value instanceof RapidType) {
			return (RapidType) value;
		} else if (value instanceof byte[]) {
			return binary((byte[]) value, null);
		} else if (value instanceof DataHandler) {
			try (InputStream in = ((DataHandler) value).getInputStream()) {
				// Reads the whole stream into memory; the stream is closed afterwards.
				return binary(in.readAllBytes(), ((DataHandler) value).getContentType());
			}
		} else if (value.getClass().isArray()) {
			RapidCollection<RapidType> collection = new RapidCollection<RapidType>(RapidType.class);
			for (int i = 0; i < Array.getLength(value); i++) {
				collection.add(convertValue(Array.get(value, i)));
			}
			return collection;
		}
		// Reached only after the cases above; anything rapidTypeOf does not name is read as a
		// nested bean.
		String rapidTypeName = rapidTypeOf(value);
		if (rapidTypeName != null) {
			return (RapidType) RuntimeConversion.getInstance().convert(value, rapidTypeName);
		}
		return convertBean(value);
	}

	/**
	 * Binary data with its MIME type: the type its bytes show (as an image's do), else the type
	 * given with it, else application/octet-stream.
	 */
	private static ByteArrayType binary(byte[] bytes, String mimeType) throws IOException {
		// ByteArrayInputStream supports mark, which guessContentTypeFromStream needs. A type seen
		// in the bytes wins over the declared one.
		String shown = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
		return new ByteArrayType(bytes, shown != null ? shown : mimeType != null ? mimeType : "application/octet-stream");
	}

	/**
	 * @return the rapid type a plain Java value converts to, or null for a bean
	 */
	private static String rapidTypeOf(Object value) {
		// Must match the names RuntimeConversion switches on.
		String library = "com.soltano.codegen.rapid.java.library.";
		if (value instanceof Number) {
			return library + "NumberType";
		} else if (value instanceof Boolean) {
			return library + "BooleanType";
		} else if (value instanceof Date || value instanceof Calendar || value instanceof XMLGregorianCalendar) {
			return library + "DateType";
		} else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum
				|| value.getClass().getName().startsWith("java") || value.getClass().getName().startsWith("javax.xml")) {
			return TextType.class.getName();
		}
		return null;
	}
}
