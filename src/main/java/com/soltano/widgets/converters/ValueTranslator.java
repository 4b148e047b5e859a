package com.soltano.widgets.converters;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * Uses reflection to call a value converter. This class and the
 * {@link ValueConverters} class allow the values used by Livecycle to
 * be translated into CSS.
 * 
 *
 */
public class ValueTranslator {
    
    /**
     * Replaced wholesale by loadValueConverters, so the map may be reloaded at any time.
     */
    private Map<String, Class<?>> knownValueConverters = new TreeMap<String, Class<?>>();
    private static ValueTranslator instance;
    
    private ValueTranslator() {
        loadValueConverters();
    }

    /**
     * Created lazily on first call, with no synchronization.
     */
    public static ValueTranslator getInstance() {
        if (instance == null) {
            instance = new ValueTranslator();
        }
        return instance;
    }
    
    /**
     * Use this method to translate any value using a converter, assuming the
     * converter exists in the mapping.
     * 
     * @param value
     * @param converterName
     * @return value that has been translated, the original value if no converter exists,
     *         or null if the conversion failed.
     */
    public String translate(String value, String converterName) {
        
        String ret = null;
        
        Method convertMethod = null;
        
        Class<?> converterClass = this.getValueConverterClass(converterName);
        
        if (converterClass != null) {
            convertMethod = getConvertToMethod(converterClass);
        }
        
        if (convertMethod == null) return value;
            
        IValueConverter converter;
        try {
            // A new converter instance is created for every call. This requires a public
            // no-argument constructor.
            converter = (IValueConverter) converterClass.newInstance();
            ret = (String) convertMethod.invoke(converter, value);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return ret;
    }
    
    private Class<?> getValueConverterClass(String name) {
        
        Class<?> converter = knownValueConverters.get(name);
        if (converter != null) return converter;
        
        return null;
    }
    
    /**
     * The first match follows getMethods order, which Java does not specify. This is unambiguous
     * only while each converter declares one convertTo method.
     */
    private Method getConvertToMethod(Class<?> converterClass) {
        // Find the conversion method dynamically by looking for the first public
        // method whose name starts with "convertTo".
        Method[] cMethods = converterClass.getMethods();
        Method toMet = null;
        
        for (Method method : cMethods) {
            if (method.getName().startsWith("convertTo")) {
                toMet = method;
                break;
            }
        }
        
        return toMet;
    }
    
    /**
     * Replaces the current table with a freshly built one.
     */
    public void loadValueConverters() {
        knownValueConverters = new ValueConverters().getConverters();
    }
}
