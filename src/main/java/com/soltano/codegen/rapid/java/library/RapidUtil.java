package com.soltano.codegen.rapid.java.library;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Helpers for shaping values as collections of items.
 */
public class RapidUtil {

	/**
	 * Any value as a collection of items: a collection of items as it is, an item or a plain value
	 * as a one-element collection, a collection of plain values item by item; null as an empty
	 * collection.
	 */
	@SuppressWarnings("unchecked")
	public static RapidCollection<Item> enforceItemCollection(RapidType value) {
		// Only a collection built with Item.class is returned as it is. One of another element
		// type is rebuilt, even if it holds items.
		if (value instanceof RapidCollection && ((RapidCollection<?>) value).getCollectionType() == Item.class) {
			return (RapidCollection<Item>) value;
		}
		RapidCollection<Item> items = new RapidCollection<Item>(Item.class);
		if (value instanceof RapidCollection) {
			for (Object element : (RapidCollection<?>) value) {
				// Every element must be a RapidType; any other element throws ClassCastException.
				items.add(asItem((RapidType) element));
			}
		} else if (value != null) {
			items.add(asItem(value));
		}
		return items;
	}

	private static Item asItem(RapidType value) {
		// A plain value is wrapped under the property name "value".
		return value instanceof Item ? (Item) value : new Item(new Property("value", value));
	}

	/**
	 * Joins the arguments row by row: the n-th item of the result holds the properties of the
	 * n-th item of every argument.
	 */
	public static RapidCollection<Item> combineItemData(RapidType... args) {
		// Given [A1, A2] and [B1], the rows are [A1+B1, A2]. Rows are added as the longest
		// argument needs them, and a later argument's property replaces an earlier one of the same
		// name.
		RapidCollection<Item> rows = new RapidCollection<Item>(Item.class);
		for (RapidType arg : args) {
			List<Item> items = enforceItemCollection(arg);
			for (int i = 0; i < items.size(); i++) {
				if (rows.size() <= i) {
					rows.add(new Item());
				}
				for (String name : items.get(i).getProperties().keySet()) {
					// The same Property object is added, so the row and the source item share it.
					rows.get(i).addProperty(items.get(i).getProperty(name));
				}
			}
		}
		return rows;
	}

	/**
	 * The values found at the dot path in each item; items without it are left out.
	 */
	public static RapidCollection<RapidType> subCollection(RapidCollection<Item> items, String dotPath) {
		RapidCollection<RapidType> values = new RapidCollection<RapidType>(RapidType.class);
		for (Item item : items) {
			RapidType value = ItemsDotPath.getPropertyValueByPath(item, dotPath);
			// Items where the path is absent or null are dropped, so positions in the result need
			// not match positions in items.
			if (value != null) {
				values.add(value);
			}
		}
		return values;
	}

	public static File makeTemporaryDirectory() throws IOException {
		// Created in the system temporary folder with the prefix "rapid"; nothing here deletes it.
		return Files.createTempDirectory("rapid").toFile();
	}
}
