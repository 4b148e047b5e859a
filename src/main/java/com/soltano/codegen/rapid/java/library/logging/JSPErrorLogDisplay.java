/*
 * Builds a JavaScript snippet that writes an HTML error dialog, listing an ErrorContext's recent
 * errors, into the page element with id errorMsgDiv. Stack traces are collected into one line,
 * passed through SafeTextConverter.convertToCSS, wrapped in dialog markup, and the result is
 * embedded in a single-quoted JavaScript string literal.
 */
package com.soltano.codegen.rapid.java.library.logging;

import com.soltano.widgets.converters.SafeTextConverter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class JSPErrorLogDisplay {

  /**
   * Creates a JavaScript method to display the exception message in a div tag.
   * 
   * @return the Javascript method that display the exception messages.
   */
  public static String createDisplayJavaScript( ErrorContext ec ){

  String rv = null;
  
  rv = getStackTrace(ec);
  // The conversion runs on the trace text only, before the dialog tags are added, so the dialog
  // markup itself is left intact.
  SafeTextConverter stc = new SafeTextConverter();
  rv = stc.convertToCSS(rv);
  rv = createJavaScriptErrorDialog(rv);
  // The dialog goes inside single quotes, which is why its markup uses double quotes and escaped
  // single quotes; positionMsgIFrame must exist on the page.
  rv = " var msgBox = document.getElementById('errorMsgDiv');" +
        "if( msgBox != \"\" ){ msgBox.innerHTML = '" + rv + "'; positionMsgIFrame();}";
  return rv;
}
  
  /**
   * Builds a header with an icon and title, then a body whose textarea holds msg and whose OK
   * button clears errorMsgDiv.
   */
  private static String createJavaScriptErrorDialog(String msg) {
    String rv = "";
    rv += "<div style=\"border: 1px solid #000000;font-family: sans-serif;";
    rv += "background-color: #D3D3D3; padding-left: 5px; padding-right:5px; padding-bottom:3px; padding-top:5px; text-align:left;";
    rv += "width: 405px;display: block; margin-left: auto; margin-right: auto;vertical-align: middle;\" >";
    rv += "<div style=\"display: inline;vertical-align: bottom;\">";
    rv += "<img style=\"width:24px;height:24px;\" src=\"lib/soltano/img/cancel.png\" />"; 
    rv += "</div>";
    rv += "<div style=\"display: inline;padding-left: 15px; vertical-align: bottom;\">Application Error</div>";
    rv += "</div>";
    rv += "<div style=\"border: 1px solid #000000;font-family: sans-serif;";
    rv += "background-color: #808080; padding: 5px;";
    rv += "width: 405px;display: block; margin-left: auto; margin-right: auto;vertical-align: middle;\">";
    rv += "The following errors occurred while processing an event:<br/>";
    rv += "<textarea style=\"overflow: auto; height: 200px; width: 100%; ";
    rv += "border: 1px solid black;";
    rv += "background-color: #FFFFFF; padding: 10px; margin-bottom:";
    rv += "10px;margin-top:5px;\" >";
    rv += msg;
    rv += "</textarea>";
    rv += "<input type=button style=\"border: 1px solid #000000;display: block; margin-left: auto; margin-right: auto;";
    rv += "margin-bottom: 3px; padding-left: 10px; padding-right:"; 
    rv += "10px; padding-top: 3px; padding-bottom: 2px;\" ";
    // The Java text \\' becomes \' in the output, which turns back into a plain quote once the
    // enclosing JavaScript string is parsed.
    rv += "value=\"OK\" onClick=\"document.getElementById(\\'errorMsgDiv\\').innerHTML=\\' \\';\" />";
    rv += "</div>";
    // The conditional comment adds an iframe only for Internet Explorer 6.5 and below.
    rv = "<div id=\"msgContainer\">" + rv + "<!--[if lte IE 6.5]><iframe></iframe><![endif]-->" + "</div>";
    
    return rv;
  }
  
  /**
   * Joins one "<date> - <trace>" entry per key of the recent-errors map, in the key set's
   * iteration order.
   */
  private static String getStackTrace(ErrorContext ec) {
    String rv = "";
    Set<Date> keySet = ec.getRecentErrors().keySet();
    Iterator<Date> iter = keySet.iterator();
    while (iter.hasNext()) {
      Date d = iter.next();
      Throwable t = ec.getRecentErrors().get(d);
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      t.printStackTrace(pw);
      String tmp = sw.toString();
      // The regex matches each newline and puts a literal backslash-n in its place, keeping the
      // JavaScript string on one line while still showing line breaks.
      tmp = tmp.replaceAll("\\n", "\\\\n");
      rv += d.toString() + " - " + tmp;
    }
    return rv;
  }
}
