/*
 * Reads or writes one widget property through PropertyProxy as a single executable step. Each
 * constructor parses the dot path into screen, widget and property names: the two-argument form
 * makes a get, and the form taking a value makes a set. execute dispatches on that choice. Before
 * writing, a set narrows an Item or collection value to the part named by the path that getDotPath
 * builds. setNamePrefix must be called before execute for the prefix to affect the lookup or the
 * dot path.
 */
package com.soltano.codegen.rapid.java.library;

import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.pages.Page;
import com.soltano.pages.ThreadSession;
import com.soltano.widgets.js.PropertyProxy;

import java.util.Map;

import javax.servlet.http.HttpSession;

public class InvokeUIML_JSP implements IExecutable {

	private QualifiedPropertyName property;
	private RapidType value = null;

    private String screenID;
    private String widgetID;
    private Map<String, Page> threadMap;
    private InvocationType invocationType;
    private String namePrefix;


	private class QualifiedPropertyName {

		String prefix;
		String name;
		String qualifiedName;

		/**
		 * Splits on ':' and keeps the parts only when there are exactly two: "ns:color" gives
		 * prefix "ns" and name "color", while "color" or "a:b:c" keeps the whole string as name
		 * with an empty prefix.
		 */
		QualifiedPropertyName(final String qualifiedName ) {
			this.qualifiedName = qualifiedName;
			final String[] tokens = qualifiedName.split(":");
			if(tokens.length==2) {
				prefix = tokens[0];
				name = tokens[1];
			} else {
				prefix = "";
				name = qualifiedName;
			}
		}
	}

    private enum InvocationType {
        GET, SET
    };

    /**
     * The purpose of this constructor is to parse the modeled path: 'sc.ccc.PP' or 'sc.p'.
     * @param relativeScreenID
     * @param path
     */
	public InvokeUIML_JSP(final String relativeScreenID, final String path ) {
	    parseArgs(relativeScreenID,path);
	    final HttpSession session = ThreadSession.getSession();
	    // Takes the "manager" attribute from the session that ThreadSession returns for the
	    // current thread.
	    threadMap = (Map<String, Page>) session.getAttribute("manager");
	    invocationType = InvocationType.GET;
	}

    public InvokeUIML_JSP(final String relativeScreenID, final String path, final RapidType value ) {
        parseArgs(relativeScreenID,path);
        final HttpSession session = ThreadSession.getSession();
        threadMap = (Map<String, Page>) session.getAttribute("manager");
        this.value = value;
        invocationType = InvocationType.SET;
    }

    private void parseArgs( final String relativeScreenID, final String path ) {

        // The split is on literal dots: with relative screen "main", "grid.title" gives screen
        // "main", widget "grid" and property "title", while "home.grid.title" names its own screen
        // "home".
        final String[] tokens = path.split("\\.");
        String propertyPath = null;
        switch( tokens.length ) {
            case 2: // sc.p
                screenID = relativeScreenID;
                widgetID = tokens[0];
                propertyPath = tokens[1];
                break;
            case 3: // sc.ccc.PP
                screenID = tokens[0];
                widgetID = tokens[1];
                propertyPath = tokens[2];
                break;
            default:
                final Exception e = new Exception("Improper operation generated: " + path );
                RapidLogger.error("Could not parse operation: " + path, e);
        }
        property = new QualifiedPropertyName( propertyPath );
    }

    /**
     * Gets or sets the widget property, depending on how this instance was constructed.
     *
     * @return The property value for a get, otherwise null.
     */
    @Override
    public RapidType execute() {

        RapidType value = null;
        // A set always makes execute return null.
        if ( invocationType == InvocationType.GET) {
            value = executeGetProperty();
        } else {
            executeSetProperty();
        }

        return value;
    }

    /**
     * Reads the widget property through the {@link PropertyProxy}.
     *
     * @return The property value, or null on failure.
     */
    private RapidType executeGetProperty() {
        try {
            // Any exception is logged and becomes a null result rather than propagating.
            return PropertyProxy.getInstance().getProperty( screenID, widgetID, property.name, namePrefix );
        } catch ( final Exception e ) {
            RapidLogger.error("SetBeanProperty: Unable to set property.", e);
        }

        return null;
    }

    private String getDotPath() {

        final String namePrefix = getNamePrefix();

        //Assemble the dot path of the property, relative to the name prefix if one is set
        String dotPath = null;
        // With prefix "row" and property "title" the path is "row.title"; without a prefix, screen
        // "main" and widget "grid" give "main.grid.title".
        if( namePrefix!=null) {
                dotPath = String.format("%s.%s", namePrefix, property.qualifiedName);
        }
        else {
            dotPath = String.format("%s.%s.%s", screenID, widgetID, property.qualifiedName );
        }
        return dotPath;
    }
    /**
     * Writes the value, narrowed by the dot path, to the widget property
     * through the {@link PropertyProxy}.
     */
    private void executeSetProperty() {

        final String dotPath = getDotPath();
        RapidType setValue = value;
        // An Item is narrowed to the value at the dot path, a collection is first forced to hold
        // Items and then cut to the sub-collection along that path, and any other value is written
        // unchanged.
        if ( value instanceof Item ) {
            setValue = ItemsDotPath.getPropertyValueByPath( (Item)value, dotPath );
        } else if ( value instanceof RapidCollection ) {

            setValue = RapidUtil.subCollection(RapidUtil.enforceItemCollection(value), dotPath );

        }
        try {
            // The proxy gets only the bare property name; a ':' prefix appears only inside the dot
            // path.
            PropertyProxy.getInstance().setProperty( screenID, widgetID, property.name, setValue );
        } catch ( final Exception e ) {
            RapidLogger.error("SetBeanProperty: Unable to set property.", e);
        }
    }




    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix( final String namePrefix ) {
        this.namePrefix = namePrefix;
    }
}
