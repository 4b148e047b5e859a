package com.soltano.codegen.rapid.java.library;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Reflection helpers for building web service stub arguments.
 */
public class ReflectionUtility {

	public static Object instantiateClass(String className) throws Exception {
		// Needs a no-argument constructor the caller can access; a reflection failure is thrown as
		// it is.
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/**
	 * @return the value of the static field of that name
	 */
	public static Object getClassFieldValue(String className, String fieldName) throws Exception {
		// getField finds only public fields, including inherited ones; get(null) needs the field
		// to be static.
		return Class.forName(className).getField(fieldName).get(null);
	}

	/**
	 * @return an array of the given array class holding the values
	 */
	public static Object instantiateArrayClass(Class<?> arrayClass, List<Object> values) {
		// String[].class makes a String[]. A value of the wrong type throws
		// IllegalArgumentException, and primitive components are unboxed.
		Object array = Array.newInstance(arrayClass.getComponentType(), values.size());
		for (int i = 0; i < values.size(); i++) {
			Array.set(array, i, values.get(i));
		}
		return array;
	}
}
