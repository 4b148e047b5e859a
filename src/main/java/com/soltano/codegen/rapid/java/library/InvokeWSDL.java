package com.soltano.codegen.rapid.java.library;

import com.soltano.codegen.rapid.java.library.conversion.ConversionFailedException;
import com.soltano.codegen.rapid.java.library.conversion.RuntimeConversion;
import com.soltano.codegen.rapid.java.library.conversion.UnsupportedConversionException;
import com.soltano.codegen.rapid.java.library.converters.BeanToItemConverter;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.pages.ThreadSession;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Java code generation runtime implementation that can be used
 * to invoke WSDL services.
 *
 *
 */
public class InvokeWSDL implements IExecutable {

	/** This constant is used to set the Apache Axis logging handler. */
	private static final String AXIS_LOGGING_PROP = "org.apache.commons.logging.Log";

	/** Value of Apache Axis logging handler's system.property. */
    private static final String AXIS_LOGGING_PROP_VALUE = "org.apache.commons.logging.impl.Log4JLogger";

    /** Protocol for Web service connection */
    private static final String WEB_SERVICE_PREFIX = "http://";

    /** This is where RAPID Item type data can be imported from. */
	private static final String PACKAGE_PATH = "com.soltano.codegen.rapid.java.library.";

	/** {@link com.soltano.codegen.rapid.java.library.TextType} fully qualified class name. */
	private static final String TEXT_TYPE = PACKAGE_PATH
	+ com.soltano.codegen.rapid.java.library.TextType.class.getSimpleName();

	/** {@link com.soltano.codegen.rapid.java.library.BooleanType} fully qualified class name. */
	private static final String BOOLEAN_TYPE = PACKAGE_PATH
	+ com.soltano.codegen.rapid.java.library.BooleanType.class.getSimpleName();

	/** {@link com.soltano.codegen.rapid.java.library.NumberType} fully qualified class name. */
	private static final String NUMBER_TYPE = PACKAGE_PATH
	+ com.soltano.codegen.rapid.java.library.NumberType.class.getSimpleName();

	/** {@link com.soltano.codegen.rapid.java.library.DateType} fully qualified class name. */
	private static final String DATE_TYPE = PACKAGE_PATH
	+ com.soltano.codegen.rapid.java.library.DateType.class.getSimpleName();

	/** {@link com.soltano.codegen.rapid.java.library.TextType} array fully qualified generic class name. */
	private static final String TEXT_ARRAY = PACKAGE_PATH
	+ "RapidCollection<" + com.soltano.codegen.rapid.java.library.TextType.class.getSimpleName() + ">";

	/** {@link com.soltano.codegen.rapid.java.library.BooleanType} array fully qualified generic class name. */
	private static final String BOOLEAN_ARRAY = PACKAGE_PATH
	+ "RapidCollection<" + com.soltano.codegen.rapid.java.library.BooleanType.class.getSimpleName() + ">";

	/** {@link com.soltano.codegen.rapid.java.library.NumberType} array fully qualified generic class name. */
	private static final String NUMBER_ARRAY = PACKAGE_PATH
	+ "RapidCollection<" + com.soltano.codegen.rapid.java.library.NumberType.class.getSimpleName() + ">";

	/** {@link com.soltano.codegen.rapid.java.library.DateType} array fully qualified generic class name. */
	private static final String DATE_ARRAY = PACKAGE_PATH
	+ "RapidCollection<" + com.soltano.codegen.rapid.java.library.DateType.class.getSimpleName() + ">";

	/** Service stub classname. */
	private String className;

	/** Service operation name. */
	private String serviceOperation;

	/** Service arguments. */
	private RapidType[] args = null;

	/** Conversion mapping from one Java type to a RAPID Item type. */
	private Map<String, String> conversionMap = new HashMap<String, String>();

	/** Parameter names used in invoking service. */
	private List<String> invocationParams = new LinkedList<String>();

	/** Parameter names used for authentication. */
	private List<String> authenticationParams = new LinkedList<String>();

	/** Value used for changing service parameter names. */
	private String alias;

	/** URL where the service is hosted. */
	private String serviceURL;


	public InvokeWSDL(final String serviceURL, final String targetNamespace, final String stubName,
			final String serviceOperation, String alias, final RapidType ... args) {
		this.serviceURL = serviceURL;
		final String calculatedPackage = parseTargetNameSpaceToPackage(targetNamespace);

	    // Only the first letter is upper-cased. Stub "myService" becomes class "MyServiceStub" in
	    // the package derived from the namespace.
	    String stubNameAlias = stubName.substring(0,1).toUpperCase() + stubName.substring(1);
	    this.className = calculatedPackage + "." + stubNameAlias	+ "Stub";
		this.serviceOperation = serviceOperation;
		this.alias = alias;
		populateArgsList( args );
		initConversion();
	}

	/**
	 * Constructs an InvokeWSDL instance without arguments.
	 *
	 * @param serviceURL
	 * @param targetNamespace
	 * @param stubName
	 * @param serviceOperation
	 * @param alias
	 */
	public InvokeWSDL(final String serviceURL, final String targetNamespace, final String stubName,
			final String serviceOperation, String alias) {
		this.serviceURL = serviceURL;
		final String calculatedPackage = parseTargetNameSpaceToPackage(targetNamespace);

	    String stubNameAlias = stubName.substring(0,1).toUpperCase() + stubName.substring(1);
	    this.className = calculatedPackage + "." + stubNameAlias	+ "Stub";
		this.args = null;
		this.serviceOperation = serviceOperation;
		this.alias = alias;
		initConversion();
	}

	/**
	 * Constructs an InvokeWSDL instance.
	 *
	 * @param serviceURL
	 * @param className
	 * @param serviceOperation
	 * @param alias - parameter alias
	 * @param args
	 */
	public InvokeWSDL(final String serviceURL, final String className, final String serviceOperation, String alias,
		final RapidType ... args) {
		// Unlike the other constructors, the class name is used exactly as given, with no
		// namespace conversion.
		this.serviceURL = serviceURL;
		this.className = className;
		this.serviceOperation = serviceOperation;
		this.alias = alias;

		populateArgsList( args );

		initConversion();
	}

	/**
	 * Add a parameter name to the collection of invocation parameters.
	 * This parameter will be placed on the service call using this value as the lookup key.
	 * This is accomplished by the parameter having a property name equal to this value.
	 * @param paramName - name of the parameter
	 */
	public void addInvocationParamName(String paramName ) {
		invocationParams.add(paramName);
	}

	/**
	 * Add a parameter name to the collection of authentication parameters.
	 * This parameter will be placed on the service call using this value as the lookup key.
	 * This is accomplished by the parameter having a property name equal to this value.
	 * @param paramName - name of the parameter
	 */
	public void addAuthenticationParamName(String paramName ) {
		authenticationParams.add(paramName);
	}

	/**
	 * Resolves aliases and SSO wrappers, then splits the combined argument data
	 * into one single-property Item per argument.
	 *
	 * @param args
	 */
	private void populateArgsList( final RapidType ... args ){

		/* if there is an alias defined, handle the case where this is
		 * service call parameter. */
		if( alias != null) {
			// With an alias, each Item argument is replaced by its alias property value. Non-Item
			// arguments pass through unchanged.
			for( int i=0;i<args.length;i++ ) {
				final RapidType r = args[i];
				if( r instanceof Item) {
					final Item item = (Item)r;
					final RapidType value = item.getPropertyValue(alias);
					args[i]=value; //Replace the argument with value of the alias
				}
			}
		}
		/* Evaluate case of SSO.  This is done as getLoginInfoAsItem's signature includes HttpSession. */
		for( int i=0;i<args.length;i++ ) {
			final RapidType r = args[i];
			if( r instanceof SSOWrapperType) {
				final SSOWrapperType sw = (SSOWrapperType) r;
				final HttpSession session = ThreadSession.getSession();
				final String username = (String) session.getAttribute("sso.user");
				final String password = (String) session.getAttribute("sso.pwd");

				final RapidType result = sw.getLoginInfoAsItem(username,password,this.serviceURL);
				args[i] = result;
			}
		}

		/*
		 * Combine the argument data into items; each property becomes a separate argument.
		 */
		for( Item x: RapidUtil.combineItemData(args) ) {
			/*
			 * Get all of the property names in this item.
			 */
			Set<String> keys = x.getProperties().keySet();
			/*
			 * Create a new Rapid type from the values.
			 */
			RapidType[] correctedArgs = new RapidType[keys.size()];
			this.args = correctedArgs;
			int index=0;
			for( String key : keys) {
				Property p = x.getProperty(key);
				Item newItem = new Item();
				newItem.addProperty(p);
				correctedArgs[index++]=newItem;
			}
		}
	}

	@Override
	public RapidType execute() {

		/*
		 * Depending on the results of the invocation, we either return a singleton
		 * or a collection of items based on the type of the result.
		 */
		RapidType serviceInvocationResult = new Item();
		// On failure the result stays an empty Item rather than null, so callers always receive a
		// value.
		try {
			serviceInvocationResult = executeWSDLOperation();
		} catch( final Exception e ) {

			RapidLogger.error( "Unable to invoke WSDL Operation: " + this.serviceOperation, e );
		}
		/**
		 * If the alias is defined, it means this service call is used to pass the output
		 * parameter - promote the parameter value(s) to be real parameter name.
		 */
		if( alias != null && !alias.equals("") ) {
			final Item x = new Item();
			x.addProperty( alias, serviceInvocationResult );
			serviceInvocationResult = x;
		}
		return serviceInvocationResult;
	}

	/**
	 * Invokes the matching stub operation and converts its output to a RAPID type.
	 */
	private RapidType executeWSDLOperation() throws Exception {

		RapidType result = null;

		final List<Object> constructedArgs = new LinkedList<Object>();

		final Method operation = getServiceCallMethod( constructedArgs );

		if ( operation != null ) {
			// Selects the Log4J logger for commons-logging through a JVM-wide system property
			// before the stub is created.
			System.setProperty(AXIS_LOGGING_PROP, AXIS_LOGGING_PROP_VALUE);

			final Object stubInstance = ReflectionUtility.instantiateClass(className);
			final Object output = operation.invoke(stubInstance, constructedArgs.toArray());
			// A void operation, or one that answers nothing, gives an empty Item.
			if( output == null ) {
				return new Item();
			}

			final String canonicalName = output.getClass().getCanonicalName();
			// The lookup uses the canonical name of the runtime class, so keys must match
			// getCanonicalName() output, such as "java.lang.String[]". Unmapped output types go
			// through bean-to-Item conversion.
			final String rapidTypeName = conversionMap.get(canonicalName);

			/*
			 * If there is no conversion required from raw to RAPID type,
			 * then perform a bean to item conversion.
			 */
			if( rapidTypeName != null ) {
				result = (RapidType) RuntimeConversion.getInstance().convert(output,
					rapidTypeName);
			} else {
				result = BeanToItemConverter.convertBean(output);
			}
		} else {
			// No matching operation is logged, not thrown, and the method then returns null.
			try {
				String message = "Unable to invoke service call: "
					+ serviceOperation;
				message += ". Provided parameter signature may be incorrect.";
				throw new IllegalArgumentException( message );
			} catch( final IllegalArgumentException e ) {
				RapidLogger.error( e.getMessage(), e );
			}
		}

		return result;
	}

	/**
	 * Finds the stub method for the service operation and fills in its arguments.
	 *
	 * @param constructedArgs receives the constructed arguments
	 * @return the matching method, or null if none matches
	 */
	public Method getServiceCallMethod(final List<Object> constructedArgs ) throws Exception {

		Method operation = null;

		final int totalParams = invocationParams.size();
		final int totalSecParams = authenticationParams.size();

		// With no arguments, lengths are compared against an empty array.
		if( args == null ) {
			args = new RapidType[0]; // Treat as a empty signature that can be handled by operations with argument.;
		}

		final Method[] stubMethods = Class.forName( className ).getMethods();
		for( Method method : stubMethods ) {

			String name = method.getName();
			if (name.equals(serviceOperation)) {

				final Class<?> parameters[] = method.getParameterTypes();
				/**
				 * If no invocation parameters have been defined and
				 *    (1) number of arguments matches - number of security params
				 *    or
				 *    (2) type matches and only one argument - invoke it
				 */
				if( ( totalParams==0 && parameters.length-1==totalSecParams) || ( totalParams==0 && totalSecParams==0)) {
					/* Handle the case without arguments. */
					if( parameters.length == 0 ) {
						operation = method;
						break;
					}

					for( int ix=0;ix<parameters.length;ix++) {
						final Class<?> c = parameters[ix];

						final String fullClassName = c.getCanonicalName();
						final int offset = fullClassName.lastIndexOf(".") + 1;
						final String shortClassName = fullClassName.substring(offset);

						String method_string = serviceOperation.substring(0,1).toUpperCase() +
						    serviceOperation.substring(1);
						if( method_string.equals(shortClassName)) {
							if( constructInvocationSignature( constructedArgs, parameters)) {
								operation = method;
							}
							break;
						}
					}

					if( operation != null ) {
						return operation;
					}
					continue;
				}
				/**
				 * Otherwise we known the number of arguments by
				 * looking at the number of invocation parameters and the number
				 * of securing parameters.
				 * try the experiment by looping and processing and determining the number of arguments
				 * that can be made.
				 */
				else if( args.length == parameters.length ) {
					if( constructInvocationSignature( constructedArgs, parameters )) {
						operation = method;
						break;
					}
				}
			}
		}
		return operation;
	}

	/**
	 * Builds an argument for each parameter type.
	 *
	 * @param constructedArgs receives the constructed arguments
	 * @param parameters the parameter types of the operation
	 * @return true if every parameter could be resolved
	 */
	private boolean constructInvocationSignature(List<Object> constructedArgs,  final Class<?>[] parameters)
	throws Exception {

		final List<RapidType> argumentCriteriaList = Arrays.asList(args);
		boolean found = true;

		int totalParams = invocationParams.size();
		final int totalSecParams = authenticationParams.size();

		if( constructedArgs == null ) {
			constructedArgs = new LinkedList<Object>();
		}

		for(int ix=0;ix<parameters.length;ix++) {
			final Class<?> c = parameters[ix];

			RapidType matchingArgument = null;
			String name = null;
			/**
			 * Unless this is the first argument and there are no invocation parameters,
			 * search for an argument that has a property named after the declared
			 * invocation or authentication parameter.
			 */
			if( !(ix==0 && totalParams==0 )) {
				if( ix < totalParams ) {
					name = this.invocationParams.get(ix);
				} else if(  (ix - totalParams) < totalSecParams ) {
					name = this.authenticationParams.get(ix-totalParams);
				}
				/* If the argument is an pure object know there was already an argument
				 * defined for this invocation parameter specifying it. We will use this
				 * specified arguments to match with the invocation parameter. */
				for(int m=0;m<argumentCriteriaList.size();m++) {
					RapidType x = argumentCriteriaList.get(m);
					if( x instanceof Item ) {
						Item criteriaItem = (Item) x;
						// The first Item argument that has a non-null property with this name is
						// chosen for the parameter.
						if( criteriaItem.getPropertyValue(name) != null ) {
							matchingArgument = criteriaItem;
							break;
						}
					}
				}
			} else if( ix==0 ) {
				/* If the first argument and there are no invocation parameters,
				 * assume the first parameter has been elided.
				 */
				totalParams++; //Treat the name as legit name by faking a arguments.
			}

			Object constructedObject = null;
			/** null implies the parameter value should be elided.  See if the types match. */
			if( matchingArgument == null ) {
				/* Construct the parameter if its type is named after the operation. */
				final String fullClassName = c.getCanonicalName();
				final int offset = fullClassName.lastIndexOf(".") + 1;
				final String shortClassName = fullClassName.substring(offset);

				String method_string = serviceOperation.substring(0,1).toUpperCase() +
				    serviceOperation.substring(1);

				if( method_string.equals(shortClassName)) {
					constructedObject = ReflectionUtility.instantiateClass(
						c.getCanonicalName() );
				}
			}
			/* The parameter value has been selected - deal with the various combinations */
			else if( matchingArgument != null && matchingArgument instanceof Item ) {
				constructedObject = this.convertItemToArgument(c, (Item)matchingArgument);
			} else if ( matchingArgument != null ) {
				/* The complex argument has an associated Item Simple type that
				 * matches the value of an invocation parameter */
				constructedObject = convertValueToArgument( c, matchingArgument );
			}

			// One unresolved parameter rejects the whole method, and the objects already added to
			// constructedArgs are removed.
			if( constructedObject != null ) {
				constructedArgs.add( constructedObject );
				continue;
			} else {
				/**
				 * Argument will never be resolved.
				 */
				constructedArgs.clear();
				found = false;
				break;
			}
		}
		return found;
	}

	/**
	 * Convert Item to an Object constructing a Java type that has identical name
	 * to the RAPID Item type.
	 *
	 * @param c Constructed object's Class reference.
	 * @param i The Item argument.
	 * @return Object
	 */
	private Object convertItemToArgument( final Class<?> c, Item i ) throws Exception {

		// The lower-cased simple class name is the lookup key. For class "a.b.Address", a property
		// "address" holding an Item supplies the fields instead of the outer Item.
		String itemName = c.getName();
		if( itemName.indexOf(".") > 0 ) {
			itemName = itemName.substring(itemName.lastIndexOf(".") + 1);
		}
		final Object objectToSet = ReflectionUtility.instantiateClass(
			c.getCanonicalName() );

		/**
		 * This is the parent, may or may not have a property that is its name.
		 * thus this contained property may or may not be present.
		 */
		final Method [] methods = c.getMethods();
		/* If the item has a property with identical name to the object use the containing
		 * value to populate the object's state. */
		RapidType value = i.getPropertyValue( itemName.toLowerCase() );

		if( value != null ) {
			i = (Item) value;
		}

		Set<String> keys = i.getProperties().keySet();
		for(String key : keys) {
			/* Handle Getter/Setter alignment */
			final String methodName = "set" + key;

			for( final Method m : methods ) {
				// Setters are matched case-insensitively against "set" + key, so key "zip" matches
				// setZip. The first such method found is used.
				if( m.getName().toLowerCase().equals(methodName.toLowerCase())) {
					performArgumentConversion( m, i, objectToSet, key );
					break;
				}
			}
		}
		return objectToSet;
	}

	private void performArgumentConversion(final Method method, final Item argument,
			final Object objectToSet, final String key) throws Exception {

		final Class<?>[] paramTypes = method.getParameterTypes();
		final int len = paramTypes.length;

		// Only single-parameter setters are invoked. Nested Items are converted recursively.
		final Class<?> c = paramTypes[0];

		/* Case 1: A complex object and resolve recursively. */
		final RapidType property = argument.getPropertyValue(key);
		if( property instanceof Item && len == 1) {
			final Object o = convertItemToArgument( c, (Item)property );
			method.invoke(objectToSet, o );
		} else if (len == 1) {

			Object parameterInstance = null;
			final RuntimeConversion convert = RuntimeConversion.getInstance();
			final String className = c.getCanonicalName();
			try {
				parameterInstance = convert.convert(property, className );
			} catch ( final UnsupportedConversionException ce ) {
				// When no conversion is supported, the value's string is looked up as a static
				// field name on the target class, such as an enum-like constant. For array types,
				// that single value is wrapped in a one-element array.
				if( !(property instanceof RapidCollection) ) {
					parameterInstance = ReflectionUtility.getClassFieldValue(className, property.toString() );
					if(c.isArray()) {
						final LinkedList<Object> list= new LinkedList<Object>();
						list.add(parameterInstance);

						parameterInstance =	ReflectionUtility.instantiateArrayClass( c, list );
					}
				} else {
					final RapidCollection<?> rc = (RapidCollection<?>) property;
					final Class<?> collectionType = rc.getCollectionType();
					/*
					 * If this collection contains Items, then this collection represents multiple
					 * arguments.
					 */
					if( collectionType.equals(Item.class)) {

					}
				}
			}
			method.invoke(objectToSet, parameterInstance );
		}
	}

	/**
	 * Handle the check to see if the value that has been specified as
	 * the invocation parameter happens to match the type of the
	 * expected argument.  If it happens to match the argument is set.
	 *
	 * @param c Constructed object's Class reference.
	 * @param value The value to set on the constructed object.
	 * @return Object
	 */
	private Object convertValueToArgument( final Class<?> c, final RapidType value ) throws Exception {

		final Object objectToSet = ReflectionUtility.instantiateClass(
			c.getCanonicalName() );

		final Method [] methods = c.getMethods();
		for(final Method m : methods) {
			final String mname = m.getName();
			final Class<?> []params = m.getParameterTypes();

			// Every single-argument setter is tried. A setter receives the value only when it
			// converts to the setter's parameter type, so several setters may receive the same
			// value.
			if( mname.startsWith("set") && params.length == 1 ) {
				Object parameterInstance = null;

				final Class<?> parameter = params[0];
				final RuntimeConversion convert = RuntimeConversion.getInstance();
				try {
					parameterInstance = convert.convert(value,parameter.getCanonicalName());
				} catch ( final ConversionFailedException ce ) {
					String msg = "Failed WSDL invocation. ";
					msg += "Could not convert argument for: ";
					RapidLogger.error( msg + c.getCanonicalName(), ce );
				} catch ( final UnsupportedConversionException uce ) {
					// Allow fall through the loop to locate proper call
				}
				if( parameterInstance != null ) {
					m.invoke(objectToSet, parameterInstance );
				}
			}
		}
		return objectToSet;
	}

	/**
	 * This method is provided to define how a Web Service's targetNameSpace sub-string
	 * is parsed to determine a valid Java Package to the Stub class.  Each path segment's
	 * "." separated parts are reversed, "-" is replaced by "_" and parts starting with a
	 * digit are prefixed with "_".
	 *
	 * @param namespace - target namespace to be parsed
	 * @return String - Java package of the stub class.
	 */
	private String parseTargetNameSpaceToPackage(String namespace) {
		namespace = namespace.toLowerCase();
		String result = "";
		String stripped = namespace.replace( WEB_SERVICE_PREFIX, "");
		stripped = stripped.replaceAll(":", ".");
		String [] segments = stripped.split("/+");
		for(int ix=0;ix<segments.length;ix++) {
			String segment = segments[ix];
			String reversed = null;
			String [] parts = segment.split("\\.");
			for(int jx=0;jx<parts.length;jx++) {
				String part = parts[jx].replaceAll("-", "_");
				if( part.substring(0,1).matches("[0-9]")) {
					part = "_" + part;
				}
				if( reversed != null ) {
					reversed = part + "." + reversed;
				} else {
					reversed = part;
				}
			}
			if( result.equals("") ) {
				result = reversed;
			} else {
				result = result + "." + reversed;
			}
		}
		// If nothing was produced, the stripped namespace string is returned unchanged.
		if( ! result.equals("")) {
			stripped = result;
		}
		return stripped;
	}

	/**
	 * Keys are compared against canonical class names of service outputs: a primitive result
	 * arrives boxed ("java.lang.Double"), a primitive array as it is ("double[]"). The
	 * "java.lang.int", "java.lang.long" and "java.lang.short" keys never match; their boxed keys
	 * do. A byte[] is binary data and goes through bean-to-Item conversion.
	 */
	private void initConversion() {

		/** String Mappings */
		conversionMap.put("java.lang.String", TEXT_TYPE );

		/** Numeric Parsing */
		conversionMap.put("java.math.BigInteger", NUMBER_TYPE );
		conversionMap.put("java.lang.int", NUMBER_TYPE );
		conversionMap.put("java.lang.long", NUMBER_TYPE );
		conversionMap.put("java.lang.short", NUMBER_TYPE );
		conversionMap.put("java.math.BigDecimal", NUMBER_TYPE );
		conversionMap.put("java.lang.Float", NUMBER_TYPE );
		conversionMap.put("java.lang.Double", NUMBER_TYPE );
		conversionMap.put("java.lang.Boolean", BOOLEAN_TYPE );

		/** Byte representation */
		conversionMap.put("java.lang.Byte", NUMBER_TYPE );
		conversionMap.put("javax.xml.namespace.QName", TEXT_TYPE );

		/** Time Representation */
		conversionMap.put("javax.xml.datatype.XMLGregorianCalendar", DATE_TYPE );
		conversionMap.put("java.lang.Long", NUMBER_TYPE );
		conversionMap.put("java.lang.Integer", NUMBER_TYPE );
		conversionMap.put("java.lang.Short", NUMBER_TYPE );

		conversionMap.put("java.lang.String[]", TEXT_ARRAY );

		/** Numeric Parsing */
		conversionMap.put("java.math.BigInteger[]", NUMBER_ARRAY );
		conversionMap.put("int[]", NUMBER_ARRAY );
		conversionMap.put("long[]", NUMBER_ARRAY );
		conversionMap.put("short[]", NUMBER_ARRAY );
		conversionMap.put("java.math.BigDecimal[]", NUMBER_ARRAY );
		conversionMap.put("float[]", NUMBER_ARRAY );
		conversionMap.put("double[]", NUMBER_ARRAY );
		conversionMap.put("boolean[]", BOOLEAN_ARRAY );

		/** Byte representation */
		conversionMap.put("java.lang.byte[]", NUMBER_ARRAY );

		/** Time Representation */
		conversionMap.put("javax.xml.datatype.XMLGregorianCalendar[]",
				DATE_ARRAY );
		conversionMap.put("java.lang.Long[]", NUMBER_ARRAY );
		conversionMap.put("java.lang.Integer[]", NUMBER_ARRAY );
		conversionMap.put("java.lang.Short[]", NUMBER_ARRAY );
		conversionMap.put("java.util.Date", DATE_TYPE );
	}
}
