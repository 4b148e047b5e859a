package com.soltano.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Job 5: a behavior calls a web service on localhost through the Axis2 stub generated for it. */
public class ServiceTest {

	@Test
	public void behaviorShowsTheServicesAnswerAndItsFailure() throws Exception {
		HttpServer service = ExampleWebService.start(0);
		File uiml = new File("target/test-out/service/service.uiml");
		uiml.getParentFile().mkdirs();
		Files.writeString(uiml.toPath(), Files.readString(new File("examples/service.uiml").toPath())
				.replace("localhost:8089", "localhost:" + service.getAddress().getPort()));
		try (GeneratedWar war = new GeneratedWar(uiml, uiml.getParentFile())) {
			assertTrue(new File(war.project, "WEB-INF/classes/com/example/greeter/GreeterServiceStub.class").isFile());
			war.get(war.session, "");

			String show = "document.getElementById('answer').getElementsByTagName('td')[0].innerHTML = ";
			assertEquals(show + "'Hello, Ann!';", war.post("MainAskButtonOnclick;Main.nameField.text=Ann"));
			assertEquals(show + "'Hello, Bob!';", war.post("MainAskButtonOnclick;Main.nameField.text=Bob"));

			service.stop(0);
			String failure = war.post("MainAskButtonOnclick;");
			assertTrue(failure, failure.startsWith(show + "'';") && failure.contains("errorMsgDiv")
					&& failure.contains("Unable to invoke WSDL Operation: greet"));
		} finally {
			service.stop(0);
		}
	}
}
