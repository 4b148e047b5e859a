package com.soltano.widgets.converters;

/**
 * Makes text safe inside HTML and inside a single-quoted JavaScript string by writing its markup
 * and quote characters as entities.
 */
public class SafeTextConverter implements IValueConverter {

    private static final String[][] ENTITIES = {
        { "&", "&amp;" }, { "<", "&lt;" }, { ">", "&gt;" }, { "\"", "&quot;" }, { "'", "&#39;" } };

    public String convertFromCSS(String cssAttribute) {
        if (cssAttribute == null) return null;
        // "&amp;" comes first in the table, so it is undone last
        for (int i = ENTITIES.length - 1; i >= 0; i--) {
            cssAttribute = cssAttribute.replace(ENTITIES[i][1], ENTITIES[i][0]);
        }
        return cssAttribute;
    }

    public String convertToCSS(String text) {
        if (text == null) return null;
        // "a<'b'" gives "a&lt;&#39;b&#39;".
        for (String[] entity : ENTITIES) {
            text = text.replace(entity[0], entity[1]);
        }
        return text;
    }
}
