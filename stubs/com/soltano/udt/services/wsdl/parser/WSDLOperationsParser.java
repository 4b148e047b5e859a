// Host stand-in: reads the operations of a WSDL document with WSDL4J.
package com.soltano.udt.services.wsdl.parser;

import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WSDLOperationsParser {

	public List<WSDLOperation> getServices(String wsdlURL) throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		Definition definition = reader.readWSDL(wsdlURL);
		List<WSDLOperation> operations = new ArrayList<WSDLOperation>();
		for (Object portType : definition.getPortTypes().values()) {
			for (Object operation : ((PortType) portType).getOperations()) {
				operations.add(new WSDLOperation(definition.getTargetNamespace()));
			}
		}
		return operations;
	}
}
