// A process class: its activities run in order, each one's result kept under the activity's name.
var className = Packages.com.soltano.codegen.html.jsp.JavaUtil.camelCase(processName);
bufferManager.getWriter(processName + "_PROCESS_CLASS").write(
	"package " + packageName + ";\n\n" +
	"import com.soltano.codegen.rapid.java.library.*;\n\n" +
	"public class " + className + " {\n\n" +
	"\tpublic void execute(String screenID) {\n");
bufferManager.getWriter(processName + "_PROCESS_CLASS_END").write("\t}\n}\n");
