package com.soltano.widgets.viewers;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.converters.SafeTextConverter;

public class ListContentHandler {

	/**
	 * Emits one option per item, named by its index; a null collection gives an empty string.
	 */
	public static String generateCode(RapidCollection<Item> values,
			IPropertySource widgetProps) {

		StringBuilder buf = new StringBuilder();

		if (values != null) {

			Item[] itemValues = new Item[values.size()];
			values.toArray(itemValues);

			for (int i = 0; i < values.size(); i++) {

				// Option tag

				buf.append("<option name=\"" + i + "\"");

				// Get the default or the first value for the current item

				RapidType rItem = itemValues[i].getDefaultOrFirstAvailableValue();

				String value = "";

				if(rItem != null) {

					// A nested Item is unwrapped one level to its own default or first value.
					if (rItem instanceof Item) {

						rItem = ((Item) rItem).getDefaultOrFirstAvailableValue();

						if(rItem != null) {
							value = rItem.toString();
						}

					} else {
						value = rItem.toString();
					}
				}

				// Convert unauthorized characters for CSS
				SafeTextConverter converter = new SafeTextConverter();
				value = converter.convertToCSS(value);

				// Selected value

				String selectedIndexValue = widgetProps.getCSSPropValue("selectedindex").toString();

				String selectedValue = widgetProps.getCSSPropValue("selectedvalue").toString();

				// Selection matches by index or by a non-empty converted value, and several
				// options can be selected.
				if (selectedIndexValue.equals(String.valueOf(i))
						|| (!selectedValue.equals("") && value.equals(selectedValue))) {
					// No space comes before "selected", so it runs straight on from the
					// closing quote of the name attribute.
					buf.append("selected");
				}

				// Adding the current item

				buf.append(">" + value + "</option>");
			}
		}

		return buf.toString();
	}
}
