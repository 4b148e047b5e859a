package com.soltano.widgets;

import java.util.List;

/**
 * Interface for Widgets that have children.
 *
 */
public interface IContainerWidget extends IPropertySource
{
    /**
     * Add a child widget to the list of children.
     * @param widget
     */
    void addChild(Widget widget);

    /**
     * Return all children currently associated with this container.
     * @return list of children
     */
    List<Widget> getChildren();

    /**
     * Menu and tool bar flags are set by callers and are independent of the children actually
     * added.
     */
    boolean hasMenuBar();
    
    boolean hasToolBar();
    
    void setHasMenuBar(boolean has);
    
    void setHasToolBar(boolean has);
    
    /**
     * Holds only children of type "toolbar" added through addChild.
     */
    List<Widget> getToolbars();
    int getChildrenCount();
}
