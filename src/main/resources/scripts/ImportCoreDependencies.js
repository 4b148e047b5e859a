// The package and imports of a screen's page class.
bufferManager.getWriter("PAGE_IMPORTS").write(
	"package com.soltano.pages;\n\n" +
	"import java.util.HashMap;\n\n" +
	"import com.soltano.codegen.rapid.java.library.*;\n" +
	"import com.soltano.layout.FormLayout;\n" +
	"import com.soltano.widgets.*;\n\n");
