package com.soltano.widgets;

import com.soltano.codegen.rapid.java.library.RapidType;
import com.soltano.codegen.rapid.java.library.TextType;

/**
 * Base interface when dealing with getting and setting
 * widget properties.
 * 
 */
public interface IPropertySource
{
    /**
     * Obtains CSS property value from Widget.
     * @return
     */
    TextType getCSSPropValue(String name);

    /**
     * Obtains generic property value from Widget.
     * @param name
     * @return
     */
    TextType getGenericPropValue(String name);

    /**
     * Obtains RapidType property from Widget.
     * @param name
     * @return
     */
    RapidType getRapidPropValue(String name);
}
