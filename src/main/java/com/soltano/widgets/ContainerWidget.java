package com.soltano.widgets;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of an IContainerWidget that contains widgets.
 *
 */
public class ContainerWidget extends Widget implements IContainerWidget
{
    /** List containing all the children of the container. */
    List<Widget> children = new LinkedList<Widget>();
    List<Widget> toolbars = new LinkedList<Widget>();
    boolean hasMenuBar = false;
    boolean hasToolBar = false;
    
	/**
	 * @param id Page relative (name) of container.
	 * @param type Container type (i.e. Area, Dialog, Split Area, Tabbed Area, etc...)
	 * @param parent Parent container.
	 */
    public ContainerWidget(String id, String type, ContainerWidget parent)
    {
        super(id, type, parent);
    }

    /**
     * Besides storing the child, sets this container as its parent and also records children of
     * type "toolbar" (any case) in the toolbar list.
     */
    public void addChild(Widget child)
    {
    	children.add(child);
    	child.setParent(this);
    	if (child.getType().equalsIgnoreCase("toolbar")) {
    	    toolbars.add(child);
    	}
    }

    /**
     * Returns the live list, so changes made by callers affect this container.
     */
    public List<Widget> getChildren()
    {
        return children;
    }
    
    public int getChildrenCount() {
        return children.size();
    }
    
    public boolean hasMenuBar() {
        return hasMenuBar;
    }
    
    public boolean hasToolBar() {
        return hasToolBar;
    }
    
    public void setHasMenuBar(boolean b) {
        hasMenuBar = b;
    }
    
    public void setHasToolBar(boolean b) {
        hasToolBar = b;
    }
    
    public List<Widget> getToolbars() {
        return toolbars;
    }
}
