// Stand-in for the host's CommonStaticHTMLResources: only the members this module calls.
package com.onwbp.core.session;

public class CommonStaticHTMLResources
{

	public static final String CSS_GLOBAL = null;

	public static final java.util.List<String> CSS_List = null;

	public static final String JS_GLOBAL = null;

	public static final String[] JS_List_Debug = null;

	public static final String[] JS_List_min = null;
}
