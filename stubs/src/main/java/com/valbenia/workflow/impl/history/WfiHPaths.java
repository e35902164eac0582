// Stand-in for the host's WfiHPaths: only the members this module calls.
package com.valbenia.workflow.impl.history;

public class WfiHPaths
{
	public static final Object _Process = null;
}
