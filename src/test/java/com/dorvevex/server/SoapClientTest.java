/*
 * Tests JDGBasicHttpBinding_IWashCar against an in-process HTTP server. The server records the
 * SOAPAction header and the parsed request body of each call, then answers with a fixed SOAP
 * envelope. serve() must run before any call so that server, action and request exist, and stop()
 * shuts the server down after each test.
 */
package com.dorvevex.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpServer;

public class SoapClientTest {
	private static final String API = "http://api.carwash.example";
	private HttpServer server;
	private String action;
	private Document request;

	/** Starts a server answering every call with the given status and Body content. */
	private JDGBasicHttpBinding_IWashCar serve(int status, String body) throws Exception {
		// Port 0 binds any free port on the loopback address, and the URL below reads the port
		// back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/soa/WashCarService.svc", exchange -> {
			action = exchange.getRequestHeaders().getFirst("SOAPAction");
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				// Namespace awareness is required, because sent() looks elements up with
				// getElementsByTagNameNS.
				request = f.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
			} catch (Exception e) {
				// An unreadable body leaves request null, and sent() would then throw.
				request = null;
			}
			byte[] reply = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body
					+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			// The length is taken in bytes, not chars, because the Chinese text in replies is
			// several bytes long in UTF-8.
			exchange.sendResponseHeaders(status, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return new JDGBasicHttpBinding_IWashCar(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/soa/WashCarService.svc");
	}

	private String sent(String name) {
		// Returns the text of the first element with this local name in the API namespace.
		return request.getElementsByTagNameNS(API, name).item(0).getTextContent();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void vipLoginSendsCredentialsAndReadsTypedResult() throws Exception {
		JDGBasicHttpBinding_IWashCar service = serve(200, "<VipLoginResponse xmlns=\"" + API + "\">"
				+ "<VipLoginResult i:type=\"a:ServiceResponseContract\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:a=\"http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.Commen\""
				+ " xmlns:b=\"http://schemas.datacontract.org/2004/07/HuciiSoaCenter.DataContracts.App.WashCar\">"
				+ "<a:IsShowMessage>false</a:IsShowMessage><a:IsSuccess>true</a:IsSuccess><a:Message i:nil=\"true\"/><a:Result>"
				+ "<a:DataContractObject i:type=\"b:Vip\"><b:Cars/><b:Mobile>13800000000</b:Mobile><b:NickName>小明</b:NickName>"
				+ "</a:DataContractObject></a:Result></VipLoginResult></VipLoginResponse>");

		JDGServiceResponseContract res = (JDGServiceResponseContract) service.VipLogin("13800000000", "5baa61e4");

		assertEquals(API + "/IWashCar/VipLogin", action);
		assertEquals(1, request.getElementsByTagNameNS(API, "VipLogin").getLength());
		assertEquals("13800000000", sent("userid"));
		assertEquals("5baa61e4", sent("pwd"));
		assertTrue(res.IsSuccess);
		// i:nil="true" on Message becomes null, not an empty string.
		assertNull(res.Message);
		JDGVip vip = (JDGVip) res.Result.get(0);
		assertEquals("13800000000", vip.Mobile);
		assertEquals("小明", vip.NickName);
		// An empty Cars element parses to an empty list rather than null.
		assertEquals(0, vip.Cars.size());
	}

	@Test
	public void faultReplyThrowsWithFaultString() throws Exception {
		JDGBasicHttpBinding_IWashCar service = serve(500,
				"<s:Fault><faultcode>s:Client</faultcode><faultstring>密码错误</faultstring></s:Fault>");

		// An HTTP 500 reply carrying a Fault makes the call throw, and the faultstring becomes the
		// exception message.
		Exception e = assertThrows(Exception.class, () -> service.VipLogin("13800000000", "x"));
		assertEquals("密码错误", e.getMessage());
	}
}
