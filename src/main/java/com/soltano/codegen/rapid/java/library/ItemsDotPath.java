package com.soltano.codegen.rapid.java.library;

/**
 * Reads and writes values of nested items along a dot path such as "s1.w1.text".
 */
public class ItemsDotPath {

	public static void setPropertyValueByPath(String path, Item item, RapidType value) {
		String[] names = path.split("\\.");
		Item current = item;
		// Every name but the last must be a nested item. A step that is absent or holds a non-item
		// value is replaced by a new empty item, so setting "s1.w1.text" on an empty item creates
		// s1 and w1.
		for (int i = 0; i < names.length - 1; i++) {
			RapidType child = current.getPropertyValue(names[i]);
			if (!(child instanceof Item)) {
				child = new Item();
				current.addProperty(names[i], child);
			}
			current = (Item) child;
		}
		current.addProperty(names[names.length - 1], value);
	}

	/**
	 * @return the value at the path, or null when any step is absent
	 */
	public static RapidType getPropertyValueByPath(Item item, String path) {
		RapidType current = item;
		// A path without dots reads one property. A null item, or a plain value met before the
		// path ends, gives null.
		for (String name : path.split("\\.")) {
			if (!(current instanceof Item)) {
				return null;
			}
			current = ((Item) current).getPropertyValue(name);
		}
		return current;
	}
}
