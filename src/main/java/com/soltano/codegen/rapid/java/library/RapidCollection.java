package com.soltano.codegen.rapid.java.library;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of values of one type that is itself a value.
 */
public class RapidCollection<T> extends ArrayList<T> implements RapidType {

	/**
	 * Keeps the element class at run time despite erasure; RapidUtil tests it against Item.class.
	 */
	private final Class<T> collectionType;

	@SafeVarargs
	public RapidCollection(Class<T> collectionType, T... values) {
		// The values are copied into this list, so it can grow later.
		super(Arrays.asList(values));
		this.collectionType = collectionType;
	}

	public Class<T> getCollectionType() {
		return collectionType;
	}
}
