package com.soltano.widgets.viewers;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.Property;
import com.soltano.codegen.rapid.java.library.RapidCollection;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.IPropertySource;
import com.soltano.widgets.ITreeWidget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Builds a JavaScript setContent call that describes the tree as nested object literals in the
 * form {text, nodes}.
 */
public class TreeContentHandler
{
    // Generates the code for the tree
    public static String generateCode(String id,
                                      RapidCollection<Item> items,
                                      IPropertySource treeStyleInfo,
                                      ITreeWidget treeWidget)
    {
        String retVal = id + ".setContent([";

        // Build the content
        boolean initialdata = treeWidget.getInitialDataFlag();
        // When the initial-data flag is set, the content is left out and the output is just an
        // empty setContent([]).
        if (items != null && !initialdata)
        {
            RapidCollection<Item> row = items;
            // Iterate the items to generate content
            Map<Integer, String> contentMap = new HashMap<Integer, String>();
            for (Item item : row)
            {
                // Get content
                Property prop;
                // An item with no g:content property gets an empty Item, so it adds no nodes.
                Item contentItem = new Item();
                prop = item.getProperty("g:content");
                if (prop != null)
                {
                    contentItem = (Item)prop.getValue();
                }

                // Get the columns and columns properties
                Map<String, RapidType> rowProps = contentItem.getProperties();
                Set<String> keys = rowProps.keySet();
                Iterator<String> iter = keys.iterator();

                // Iterate all of the properties
                for (int i = 0; i < keys.size(); i++)
                {
                    String key = iter.next();
                    String safeKey = TreeContentHandler.makeSafe(key);

                    // Make sure the row exists
                    if (contentMap.get(i) == null)
                    {
                        contentMap.put(i, "");
                    }

                    // Get the types
                    RapidType dataType = rowProps.get(key);
                    String nodeData = "";
                    // Determine what to do based on property type
                    if (dataType instanceof Item)
                    {
                        Item subItem = (Item)dataType;
                        nodeData += "{text: \"" + safeKey + "\", nodes: [";
                        nodeData += parseItem(subItem);
                        nodeData += "]},";
                    }
                    // If a TextType, then create a simple node
                    else if (dataType instanceof TextType)
                    {
                        String value = TreeContentHandler.makeSafe(dataType.toString());
                        nodeData += "{text: \"" + value + "\", nodes: []},";
                    }

                    // Add the node data to the row
                    String rowData = contentMap.get(i);
                    rowData += nodeData;
                    contentMap.put(i, rowData);
                }
            }

            // Create the rows from the map
            for (String nodeValues : contentMap.values())
            {
                retVal += nodeValues;
            }
        }

        retVal += "]);";

        return retVal;
    }

    // Recursively parses an item into a string representation for creating the tree
    private static String parseItem(Item item)
    {
        String retVal = "";

        // Get all the properties, then recursively add them
        Map<String, RapidType> itemProps = item.getProperties();
        Set<String> itemkeys = itemProps.keySet();
        for (String key : itemkeys)
        {
            String keyname = key;
            keyname = TreeContentHandler.makeSafe(keyname);

            RapidType dataType = itemProps.get(key);
            retVal += "{text: \"" + keyname + "\", nodes: [";
            // If an Item, go a level deeper
            if (dataType instanceof Item)
            {
                retVal += parseItem((Item)dataType);
            }
            // If a TextType, then create a simple node
            else if (dataType instanceof TextType)
            {
                String value = dataType.toString();
                value = TreeContentHandler.makeSafe(value);
                // Every node ends with a trailing comma, including the last one in its array.
                retVal += "{text: \"" + value + "\", nodes: [] }";
            }
            
            // Complete node
            retVal += "]},";
        }

        return retVal;
    }

    // Makes data/key values safe for creating an immediate hierarchy viewer
    private static String makeSafe(String value)
    {
        String retVal = value;
        
        // Escape backslashes, double quotation marks, line break characters and closing tags
        retVal = retVal.replace("\\", "\\\\");
        // In this replacement string, "\\\\\"" gives a literal backslash followed by a quote.
        retVal = retVal.replaceAll("\"", "\\\\\"");
        retVal = retVal.replaceAll("'", "'");
        retVal = retVal.replaceAll("\n", "\\\\n");
        retVal = retVal.replace("\r", "\\r");
        retVal = retVal.replace("\u2028", "\\u2028");
        retVal = retVal.replace("\u2029", "\\u2029");
        // Turning "</" into "<\/" stops a value from ending an enclosing script element early.
        retVal = retVal.replace("</", "<\\/");
        
        return retVal;
    }
}
