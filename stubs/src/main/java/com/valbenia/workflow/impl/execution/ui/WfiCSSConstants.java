// Stand-in for the host's WfiCSSConstants: only the members this module calls.
package com.valbenia.workflow.impl.execution.ui;

public class WfiCSSConstants
{
	public static final Object HTML_DEADLINE_FLAG = null;

	public static final WfiCSSConstants DEADLINE = new WfiCSSConstants();

	public static final WfiCSSConstants DEADLINE_EXCLAMATION = new WfiCSSConstants();

	public static final WfiCSSConstants DEADLINE_POINT = new WfiCSSConstants();
}
