package com.soltano.codegen.html.jsp.scripting;

import com.soltano.codegen.uct.LiteralValueNode;
import com.soltano.codegen.uct.PropertySetNode;
import com.soltano.codegen.uct.WidgetNode;

import java.util.List;

public class TreeContentModelWriter
{

	/**
	 * Traverses the given widgetNode and returns a string representation of its java code.
	 * 
	 * @param widgetNode
	 * @return The generated java code for the tree's content model.
	 */
	public String getModelCode(WidgetNode widgetNode)
	{
		String modelCode = "\tnew RapidCollection<Item>(Item.class,\n\t\tnew Item(";
		List<WidgetNode> children = widgetNode.getWidgetChildren();

		// Only the first child's children are emitted; the direct children act as a single
		// wrapper.
		if (children.size() > 0)
			children = children.get(0).getWidgetChildren();

		for (WidgetNode child : children)
			modelCode += recurseChildNode(child);

		// Each child ends with a comma, so the last one is removed to keep the argument list
		// valid.
		modelCode = trimTrailingComma(modelCode);
		modelCode += "))";
		return modelCode;
	}

	/**
	 * Recurses through the given widget node's children to get their java code.
	 * 
	 * @param child
	 * @return The generated java code for the node and its children, followed by a comma.
	 */
	private String recurseChildNode(WidgetNode child)
	{
		String retString = " new Property(\"" + new StringValueConverter().convertValue(getTextProperty(child)) + "\", new Item(";

		for (WidgetNode grandchild : child.getWidgetChildren())
			retString += recurseChildNode(grandchild);

		// With no grandchildren the result is "new Item()", with no trailing comma.
		retString = trimTrailingComma(retString);
		retString += ")),";
		return retString;
	}

	/**
	 * Removes a trailing comma.
	 * 
	 * @param str
	 *            The string with a trailing comma
	 * @return A string exactly like the parameter str minus the comma.
	 */
	private String trimTrailingComma(String str)
	{
		if (str.endsWith(","))
			str = str.substring(0, str.length() - 1);

		return str;
	}

	/**
	 * Retrieves the "value" of the "text" property of the given widget node.
	 * 
	 * @param child
	 * @return The text value, or an empty string if there is none.
	 */
	private String getTextProperty(WidgetNode child)
	{
		String returnValue = "";
		PropertySetNode propSet = child.getProperty("text");

		if (propSet != null)
		{
			List<?> value = propSet.getValue();

			if (value.size() > 0)
			{
				LiteralValueNode literalValue = (LiteralValueNode) value.get(0);

				if (literalValue != null)
					returnValue = literalValue.getValue();
			}
		}
		return returnValue;
	}
}
