/*
 * Tracks named groups of button widgets, keyed by group and then widget ID, plus a flat list of
 * checkboxes. Selecting a radio button clears the others in its group before marking it.
 * clearCheckBoxSelection unmarks every tracked checkbox.
 */
package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.TextType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ButtonManager {
    private Map<String, Map<String, Widget>> groups;
    private List<Widget> checkboxes;

    
    public ButtonManager() {
        groups = new HashMap<String, Map<String, Widget>>();
        checkboxes = new LinkedList<Widget>();
    }
    
    public void addButtonGroup(String group) {
        addButtonGroup(group, new Widget[]{});
    }
    
    /**
     * Creates the group if it is new; a button whose ID is already in the group replaces the
     * earlier widget.
     */
    public void addButtonGroup(String group, Widget[] buttons) {
        Map<String, Widget> buttonMap;
        if (groups.containsKey(group)) {
            buttonMap = groups.get(group);
        } else {
            buttonMap = new HashMap<String, Widget>();
            groups.put(group, buttonMap);
        }
        for (Widget b : buttons) {
            buttonMap.put(b.getID(), b);
        }
    }
    
    /**
     * Silently ignored when the group was never added. Unlike addButtonGroup, this keeps the first
     * widget registered under an ID.
     */
    public void addButton(String group, Widget button) {
        Map<String, Widget> buttonMap = groups.get(group);
        if (buttonMap != null) {
            String id = button.getID();
            if (!buttonMap.containsKey(id))
            buttonMap.put(id, button);
        }
    }
    
    public Widget getButton(String group, String id) {
        Map<String, Widget> buttonMap = groups.get(group);
        if (buttonMap != null) {
            return buttonMap.get(id);
        }
        return null;
    }
    
    public Widget[] getButtonGroup(String group) {
        // TODO return an array of buttons for the given group
        return null;
    }
    
    public void selectButton(String group, String id) {
        Map<String, Widget> buttonMap = groups.get(group);
        if (buttonMap != null) {
            Widget w = buttonMap.get(id);
            if (w != null) {
                // Radio buttons are exclusive: every button in the group, the target included, is
                // set to false first. Other types are only set to true, leaving the rest of the
                // group as it was.
                if (w.getType().equals("radiobutton")) {
                    for (Widget b : buttonMap.values()) {
                        b.setProperty("selected", new TextType("false"));
                    }
                }
                w.setProperty("selected", new TextType("true"));
            }
        }
    }

    /**
     * Add the widget to the list of checkboxes to track.
     * @param widget checkbox widget to track.
     */
    public void addCheckBoxButton(Widget widget)
    {
        // Duplicates are kept; clearing then just sets that widget to false once per entry.
        checkboxes.add(widget);
    }

    /**
     * Iterate through the checkbox list and set selected to false.
     */
    public void clearCheckBoxSelection()
    {
        for(Widget box:checkboxes)
        {
            box.setProperty("selected", new TextType("false"));
        }
    }
}
