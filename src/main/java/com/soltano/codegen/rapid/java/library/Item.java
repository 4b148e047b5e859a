package com.soltano.codegen.rapid.java.library;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of named properties, kept in the order they were added.
 */
public class Item implements RapidType {

	private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
	private String defaultPropertyPath;

	public Item(Property... properties) {
		for (Property p : properties) {
			addProperty(p);
		}
	}

	public void addProperty(Property property) {
		// A property with an existing name replaces the earlier one but keeps the earlier position
		// in the order.
		properties.put(property.getName(), property);
	}

	public void addProperty(String name, RapidType value) {
		addProperty(new Property(name, value));
	}

	public Property getProperty(String name) {
		return properties.get(name);
	}

	public RapidType getPropertyValue(String name) {
		Property p = properties.get(name);
		return p == null ? null : p.getValue();
	}

	/**
	 * @return property name to value, in the order the properties were added
	 */
	public Map<String, RapidType> getProperties() {
		// A fresh map on each call; changing it does not change the item.
		Map<String, RapidType> values = new LinkedHashMap<String, RapidType>();
		for (Property p : properties.values()) {
			values.put(p.getName(), p.getValue());
		}
		return values;
	}

	public void setDefaultPropertyPath(String path) {
		this.defaultPropertyPath = path;
	}

	/**
	 * The value at the default path when it is set and present, else the first property's value,
	 * else null.
	 */
	public RapidType getDefaultOrFirstAvailableValue() {
		if (defaultPropertyPath != null) {
			// The path may run through nested items, as in "address.city"; a null there falls back
			// to the first property.
			RapidType value = ItemsDotPath.getPropertyValueByPath(this, defaultPropertyPath);
			if (value != null) {
				return value;
			}
		}
		// The first property in insertion order.
		return properties.isEmpty() ? null : properties.values().iterator().next().getValue();
	}

	public String toString() {
		RapidType value = getDefaultOrFirstAvailableValue();
		// Empty text when the item has no value to show.
		return value == null ? "" : value.toString();
	}
}
