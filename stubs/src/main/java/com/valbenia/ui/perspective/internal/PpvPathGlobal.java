// Stand-in for the host's PpvPathGlobal: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPathGlobal
{
	public static final com.valbenia.schema.Path _Properties_Activated = com.valbenia.schema.Path.parse("/_Properties_Activated");
	public static final com.valbenia.schema.Path _Properties = com.valbenia.schema.Path.parse("/_Properties");
}
