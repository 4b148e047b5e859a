/*
 * Adapts the shared scripting converter for JSP output: convertValue applies the inherited
 * backslash and quote escaping, then turns line breaks into a literal backslash-n.
 */
package com.soltano.codegen.html.jsp.scripting;

import java.util.regex.Pattern;

public class StringValueConverter extends com.soltano.codegen.scripting.StringValueConverter
{
	static Pattern m_ampersandPattern = Pattern.compile("&");
	static Pattern m_lessThanPattern = Pattern.compile("<");

	static String fixAmps(String value)
	{
		if (value.indexOf('&') == -1)
		{
			return value;
		}
		return m_ampersandPattern.matcher(value).replaceAll("&amp;");
	}

	static String fixLessThan(String value)
	{
		if (value.indexOf('<') == -1)
		{
			return value;
		}
		return m_lessThanPattern.matcher(value).replaceAll("&lt;");
	}

	@Override
	public String convertValue(String value)
	{
		if (value != null)
		{
			value = fixQuotes(fixBackslashes(value));
			// Both CRLF and LF become the two characters \n, so "a\r\nb" ends up on one line; a
			// lone \r is kept.
			value = value.replaceAll("\\r?\\n", "\\\\n");
		}
		return value;
	}
}
