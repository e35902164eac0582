// Stand-in for the host's ContentTypeUtils: only the members this module calls.
package com.onwbp.core.ui;

public class ContentTypeUtils
{
	public static final String ENCODING_DEFAULT = "UTF-8";
	public static final String HTML = "text/html";
	public static final String JAVASCRIPT = "text/javascript";
	public static final String JSON = "application/json";
	public static final String MAIL = "message/rfc822";
	public static final String XML = "text/xml";

	public static String getContentType(String mimeType, String encoding)
	{
		return null;
	}
}
