package com.soltano.widgets;

/**
 * Generates map JavaScript for the center and the overlay markers.
 */
public interface IMapWidget {
    /**
     * Generate Google Map V2 Center JavaScript code.
     * @return
     */
    String getCenterCode();
    
    /**
     * Generate Google Map V2 Marker JavaScript code.
     * @return
     */
    String getOverlayCode();
}
