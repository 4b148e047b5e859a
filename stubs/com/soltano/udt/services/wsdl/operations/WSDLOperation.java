// Host stand-in: an operation a WSDL document describes.
package com.soltano.udt.services.wsdl.operations;

public class WSDLOperation {

	private final String name;
	private final String targetNamespace;

	public WSDLOperation(String name, String targetNamespace) {
		this.name = name;
		this.targetNamespace = targetNamespace;
	}

	public String getName() {
		return name;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}
}
