/*
 * Holds a page's widgets and containers and lays them out with one FormLayout that the page owns.
 * Widget constraints go into that layout through addLayoutComponent, and containers are queued
 * with addContainer. layout then applies the same layout to each queued container.
 */
package com.soltano.pages;

import com.soltano.layout.FormLayout;
import com.soltano.widgets.ButtonManager;
import com.soltano.widgets.ContainerWidget;
import com.soltano.widgets.Widget;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Page {
    protected Map<String, Widget> widgets; 
    private List<ContainerWidget> containers;
    protected ButtonManager buttons;
    /**
     * One layout instance serves every container on the page, so constraints added for any widget
     * are present whenever any container is laid out.
     */
    private FormLayout formLayout = new FormLayout();
    private ContainerWidget topContainer;

    public Widget getWidget(String id) {
        return widgets.get(id);
    }
    
    public ButtonManager getButtonManager() {
        return buttons;
    }
    
    public void addContainer(ContainerWidget container) {
        if (containers == null) {
            containers = new LinkedList<ContainerWidget>();
        }
        containers.add(container);
    }
    
    public List<ContainerWidget> getContainers() {
        return containers;
    }
    
    public void addLayoutComponent(Widget comp, FormLayout.FormConstraints constraints) {
        formLayout.addLayoutComponent(comp, constraints);
    }
    
    /**
     * Needs at least one addContainer call first, since containers stays null until then.
     * Containers are laid out last-added first: with A then B added, B is laid out before A.
     */
    public void layout() {
        ContainerWidget cont; 
        for (int i = containers.size(); i > 0; i--) {
            cont = containers.get(i-1);
            formLayout.layoutContainer(cont); 
        }
    }

    public void setTopContainer(ContainerWidget topContainer) {
        this.topContainer = topContainer;
    }

    public ContainerWidget getTopContainer() {
        return topContainer;
    }
}
