package com.soltano.codegen.rapid.java.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.codegen.rapid.java.library.converters.ByteStreamToFileConverter;
import com.soltano.codegen.rapid.java.library.logging.ILogger;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.pages.SessionScope;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** What a behavior gets back from a web service call: the stub's results, and bytes made into session files. */
public class ServiceResultsTest {

	private final SessionScope scope = new SessionScope();

	@Test
	public void stubResultsBecomeValuesAndAVoidOperationNoError() throws Exception {
		List<String> errors = new ArrayList<String>();
		// This collects every logged error message so the test can check that none was logged.
		RapidLogger.addLogger(new ILogger() {
			public void error(String message, Throwable e) {
				errors.add(message);
			}

			public void info(String info) {
			}
		});
		// the namespace's empty path segment is passed over: the stub is this package's CalcStub
		String namespace = "http://soltano.com//codegen/rapid/java/library";
		scope.run(() -> {
			// The String cast picks the constructor that takes one argument; these operations take
			// none.
			RapidType rate = new InvokeWSDL("http://localhost/calc", namespace, "calc", "rate", (String) null).execute();
			assertTrue(rate instanceof NumberType);
			assertEquals("1.5", rate.toString());
			// A boolean[] result becomes a collection of two values.
			assertEquals("[true, false]", new InvokeWSDL("http://localhost/calc", namespace, "calc", "flags", (String) null).execute().toString());

			// A void operation answers an empty Item rather than null.
			RapidType reset = new InvokeWSDL("http://localhost/calc", namespace, "calc", "reset", (String) null).execute();
			assertTrue(((Item) reset).getProperties().isEmpty());
			assertEquals("[]", errors.toString());
		});
	}

	@Test
	public void octetStreamThatIsNoImageIsWrittenAsText() throws Exception {
		scope.run(() -> {
			String path = new ByteStreamToFileConverter().convertByteStreamToFile(
					new ByteArrayType("plain words".getBytes(), "application/octet-stream"));
			// Bytes that are no image are written with a .txt name: a number under /image/.
			assertTrue(path, path.matches("/image/\\d+\\.txt"));
			// The file is in the session's TempSessionDir, named by the part of the path after
			// /image/.
			File written = new File((String) scope.session().getAttribute("TempSessionDir"), path.substring("/image/".length()));
			assertEquals("plain words", Files.readString(written.toPath()));
		});
	}
}

/** A web service stub as Axis2 makes them: a no-argument constructor and one method for each operation. */
class CalcStub {
	/**
	 * Its double result becomes a NumberType, 1.5.
	 */
	public double rate() {
		return 1.5;
	}

	public boolean[] flags() {
		return new boolean[] { true, false };
	}

	public void reset() {
	}
}
