// Stand-in for an outside web service that examples/service.uiml calls: a small SOAP 1.1 endpoint
// on localhost, on the port given as its argument (0: a free one). It serves its WSDL at
// /greeter?wsdl; "greet" answers a greeting for a name, "badge" a PNG image made from a text.
package com.soltano.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExampleWebService {

	static final String NAMESPACE = "http://greeter.example.com/";

	private static final String WSDL = """
			<?xml version="1.0" encoding="UTF-8"?>
			<definitions xmlns="http://schemas.xmlsoap.org/wsdl/" xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
			    xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:tns="NS" targetNamespace="NS" name="GreeterService">
			  <types>
			    <xsd:schema targetNamespace="NS" elementFormDefault="qualified">
			      <xsd:element name="greet"><xsd:complexType><xsd:sequence>
			        <xsd:element name="name" type="xsd:string"/></xsd:sequence></xsd:complexType></xsd:element>
			      <xsd:element name="greetResponse"><xsd:complexType><xsd:sequence>
			        <xsd:element name="greeting" type="xsd:string"/></xsd:sequence></xsd:complexType></xsd:element>
			      <xsd:element name="badge"><xsd:complexType><xsd:sequence>
			        <xsd:element name="text" type="xsd:string"/></xsd:sequence></xsd:complexType></xsd:element>
			      <xsd:element name="badgeResponse"><xsd:complexType><xsd:sequence>
			        <xsd:element name="image" type="xsd:base64Binary"/></xsd:sequence></xsd:complexType></xsd:element>
			    </xsd:schema>
			  </types>
			  <message name="greetRequest"><part name="parameters" element="tns:greet"/></message>
			  <message name="greetResponse"><part name="parameters" element="tns:greetResponse"/></message>
			  <message name="badgeRequest"><part name="parameters" element="tns:badge"/></message>
			  <message name="badgeResponse"><part name="parameters" element="tns:badgeResponse"/></message>
			  <portType name="Greeter">
			    <operation name="greet"><input message="tns:greetRequest"/><output message="tns:greetResponse"/></operation>
			    <operation name="badge"><input message="tns:badgeRequest"/><output message="tns:badgeResponse"/></operation>
			  </portType>
			  <binding name="GreeterBinding" type="tns:Greeter">
			    <soap:binding style="document" transport="http://schemas.xmlsoap.org/soap/http"/>
			    <operation name="greet"><soap:operation soapAction="urn:greet"/>
			      <input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
			    <operation name="badge"><soap:operation soapAction="urn:badge"/>
			      <input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
			  </binding>
			  <service name="GreeterService">
			    <port name="GreeterPort" binding="tns:GreeterBinding"><soap:address location="ADDRESS"/></port>
			  </service>
			</definitions>
			""";

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Example web service: http://localhost:" + server.getAddress().getPort() + "/greeter?wsdl");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/greeter", exchange -> {
			try {
				if (exchange.getRequestMethod().equals("GET")) {
					String address = "http://localhost:" + server.getAddress().getPort() + "/greeter";
					reply(exchange, "text/xml", WSDL.replace("NS", NAMESPACE).replace("ADDRESS", address));
				} else {
					reply(exchange, "text/xml", answer(exchange));
				}
			} catch (Exception e) {
				reply(exchange, "text/plain", 500, e.toString());
			}
		});
		server.start();
		return server;
	}

	private static String answer(HttpExchange exchange) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		Element body = (Element) request.getElementsByTagNameNS("*", "Body").item(0);
		Element call = (Element) body.getElementsByTagNameNS(NAMESPACE, "*").item(0);
		Element input = (Element) call.getElementsByTagNameNS(NAMESPACE, "*").item(0);
		String text = input == null ? "" : input.getTextContent();
		String result;
		if (call.getLocalName().equals("greet")) {
			result = "<greeting>" + escape("Hello, " + text + "!") + "</greeting>";
		} else if (call.getLocalName().equals("badge")) {
			result = "<image>" + Base64.getEncoder().encodeToString(badge(text)) + "</image>";
		} else {
			throw new IllegalArgumentException("No operation " + call.getLocalName());
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body><" + call.getLocalName() + "Response xmlns=\"" + NAMESPACE + "\">" + result + "</"
				+ call.getLocalName() + "Response></soapenv:Body></soapenv:Envelope>";
	}

	/** A strip of coloured bars, one for each character of the text. */
	static byte[] badge(String text) throws IOException {
		BufferedImage image = new BufferedImage(Math.max(1, text.length()) * 8, 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		for (int i = 0; i < text.length(); i++) {
			g.setColor(new Color(Color.HSBtoRGB(text.charAt(i) / 64f, 0.8f, 0.9f)));
			g.fillRect(i * 8, 0, 8, 16);
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange exchange, String type, String text) throws IOException {
		reply(exchange, type, 200, text);
	}

	private static void reply(HttpExchange exchange, String type, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
