package com.soltano.widgets.viewers;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.widgets.converters.SafeTextConverter;

import java.util.Iterator;

public class GMap2CenterHandler {

	/**
	 * Emits a JavaScript call setting the map centre, or an empty string when the value is null.
	 */
	public static String generateCode(String id, RapidType value) {

		StringBuilder buf = new StringBuilder();

		if (value != null) {
			String convertedValue = getCenterValue(value);
			// The converted value already carries its own quotes, for example 'x', so none are
			// added here.
			buf.append(id + ".cfg.setProperty('center'," + convertedValue + ");\n");

		}

		return buf.toString();
	}

	private static String getCenterValue(RapidType val) {
		String output = "";
		// A non-Item value, or an Item without a location, yields the empty JavaScript string ''.
		if (val != null && val instanceof Item) {
			Item item = (Item) val;
			// Get the location value as a RapidType Object
			RapidType locationValue = findPropValue("location", item);
			String value = "";
			if (locationValue != null) {
				// Convert the Value as String
				value = locationValue.toString();
				SafeTextConverter converter = new SafeTextConverter();
				// Converting the text keeps the location from breaking the quoted JavaScript
				// literal.
				value = converter.convertToCSS(value);
			}
			output = "'" + value + "'";
		} else {
			output = "''";
		}

		return output;
	}

	/**
	 * Find the property value of an Item element (the location value)
	 * 
	 * @param key the property name to look for
	 * @param propCol the item to search
	 * @return the matching value, or null if none was found
	 */
	private static RapidType findPropValue(String key, Item propCol) {

		// Each key is examined in turn; a property whose value is an Item is searched before the
		// next key.
		Iterator iter = propCol.getProperties().keySet().iterator();
		while (iter.hasNext()) {
			String propKey = (String) iter.next();

			RapidType propVal = propCol.getProperty(propKey).getValue();

			if (propKey.equalsIgnoreCase(key))
				return propVal;

			RapidType found = propVal instanceof Item ? findPropValue(key, (Item) propVal) : null;
			if (found != null)
				return found;
		}
		return null;
	}

}
