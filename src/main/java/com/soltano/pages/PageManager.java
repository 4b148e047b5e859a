/*
 * Keeps one process-wide registry of pages, grouped first by mapKey and then by page name; the
 * inner map for a key is created on the first addPage for it.
 */
package com.soltano.pages;

import java.util.HashMap;
import java.util.Map;

public class PageManager {
    private static PageManager pageManager;
    private Map<String, Map<String, Page>> pageMaps;
    
    private PageManager() {
        pageMaps = new HashMap<String, Map<String, Page>>();
    }
    
    public static PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManager();
        } 
        return pageManager;
    } 
    
    public Page addPage(String name, String mapKey, Page page) {
        Map<String, Page> m = pageMaps.get(mapKey);
        if (m == null) {
            m = new HashMap<String, Page>();
            pageMaps.put(mapKey, m);
        }
        // Returns the page previously stored under that name and key, or null when there was none.
        return m.put(name, page);
    }
    
    public Page getPage(String name, String mapKey) {
        Map<String, Page> m = pageMaps.get(mapKey);
        if (m != null) {
            return m.get(name);
        }
        return null;
    }
    
}
