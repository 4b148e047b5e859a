package com.soltano.widgets.viewers;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.widgets.converters.SafeTextConverter;

import java.util.Iterator;

public class GMap2OverlayHandler {

	/**
	 * Emits the overlays array with a trailing comma after every marker; an empty or
	 * non-collection value gives an empty array or no code.
	 */
	public static String generateCode(String id, RapidType value) {
		StringBuilder buf = new StringBuilder();

		if (value != null && value instanceof RapidCollection) {
			RapidCollection collection = (RapidCollection) value;
			buf.append(id + ".cfg.setProperty('overlays',["); 
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
				// Every collection element must be an Item, or the cast throws.
				Item item = (Item) iterator.next();
				String markerData = getMarkerData(item);
				buf.append(markerData + ",");
			}
			buf.append("]);\n");
		}

		return buf.toString();
	}

	private static String getMarkerData(Item item) {
		String markerData = "";
		String locationValue = "";
		String iconValue = "";

		// The location values
		RapidType locationType = findPropValue("location", item);
		// Use the default value
		if (locationType == null)
			locationType = item.getDefaultOrFirstAvailableValue();

		if (locationType != null) {
			locationValue = locationType.toString();
			// The location is converted because it is placed inside single quotes, and so is the
			// icon value below.
			locationValue = new SafeTextConverter().convertToCSS(locationValue);
		}

		// The icon value
		RapidType iconType = item.getPropertyValue("icon");
		if (iconType != null)
			iconValue = new SafeTextConverter().convertToCSS(iconType.toString());

		// Compute the final marker data
		markerData = "{ value: '" + locationValue + "'," + 
				"icon: '" + iconValue + "' }";

		return markerData;
	}

	/**
	 * Find the property value of an Item element (the location value)
	 * 
	 * @param key the property name to look for
	 * @param propCol the item to search
	 * @return the matching value, or null if none was found
	 */
	private static RapidType findPropValue(String key, Item propCol) {

		// Like the centre handler, this search looks at each key in turn and searches the Item
		// values on the way.
		Iterator iter = propCol.getProperties().keySet().iterator();
		while (iter.hasNext()) {
			String propKey = (String) iter.next();

			RapidType propVal = propCol.getProperty(propKey).getValue();
			if (propKey.equalsIgnoreCase(key)) {
				return propVal;
			}
			RapidType found = propVal instanceof Item ? findPropValue(key, (Item) propVal) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
