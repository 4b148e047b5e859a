// Host stand-in: an operation a WSDL document describes.
package com.soltano.udt.services.wsdl.operations;

public class WSDLOperation {

	private final String targetNamespace;

	public WSDLOperation(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}
}
