// Stand-in for the host's ResourceURLCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class ResourceURLCall
{
	public static final ResourceURLCall PARAM_TYPE_JSCRIPT = new ResourceURLCall();
}
