/*
 * A map widget that keeps its center and overlays in typed form and turns them into script through
 * GMap2CenterHandler and GMap2OverlayHandler.
 */
package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.Item;
import com.soltano.codegen.rapid.java.library.Property;
import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.codegen.rapid.java.library.TextType;
import com.soltano.widgets.viewers.GMap2CenterHandler;
import com.soltano.widgets.viewers.GMap2OverlayHandler;

public class GMap2Widget extends Widget implements IMapWidget {
    private RapidType center;
    private RapidType overlays;
    
    public GMap2Widget(String name, String type, ContainerWidget parent) {
        super(name, type, parent);
    }

    public String getCenterCode() {
        return GMap2CenterHandler.generateCode(getID(), center);
    }
    
    public String getOverlayCode() {
        return GMap2OverlayHandler.generateCode(getID(), overlays);
    }
    
    public void setProperty(String property, RapidType value) {
        // A plain text center is wrapped as an Item with a location property, so the handler gets
        // an Item form even when text was set. The converted value is also what the superclass
        // stores.
        if (property.equalsIgnoreCase("center")) {
            if (value instanceof TextType) {
                value = new Item(new Property("location", value.toString()));
            }
            center = value;
        } else if (property.equalsIgnoreCase("overlays")) {
            // Overlays pass through RapidUtil.enforceItemCollection before being kept here and
            // stored by the superclass.
            value = RapidUtil.enforceItemCollection(value);
            this.overlays = value;
        }
        super.setProperty(property, value);
    }
}
