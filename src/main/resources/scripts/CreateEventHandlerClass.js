// An event handler class, registered with the behavior controller under the event's name.
var eventName = className.substring(0, className.length - "EventHandler".length);
bufferManager.getWriter(className).write(
	"package com.soltano.behaviors;\n\n" +
	"public class " + className + " implements Runnable {\n\n" +
	"\tpublic void run() {\n" + eventHandlers + "\t}\n}\n");
ehInits.add("handlers.put(\"" + eventName + "\", new com.soltano.behaviors." + className + "());");
