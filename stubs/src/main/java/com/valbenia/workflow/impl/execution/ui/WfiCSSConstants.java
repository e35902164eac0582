// Stand-in for the host's WfiCSSConstants: only the members this module calls.
package com.valbenia.workflow.impl.execution.ui;

public class WfiCSSConstants
{
	public static final Object HTML_DEADLINE_FLAG = null;

	public static final com.valbenia.workflow.impl.execution.ui.WfiCSSConstants DEADLINE = null;

	public static final com.valbenia.workflow.impl.execution.ui.WfiCSSConstants DEADLINE_EXCLAMATION = null;

	public static final com.valbenia.workflow.impl.execution.ui.WfiCSSConstants DEADLINE_POINT = null;
}
