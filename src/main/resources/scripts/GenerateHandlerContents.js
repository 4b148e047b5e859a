// An event handler's call of one of its processes, relative to the screen of the event.
bufferManager.getWriter(eventType + "_EVENT_HANDLER_CONTENTS").write(
	"\t\tnew " + Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(processID) + "().execute(\"" + currentScreen + "\");\n");
