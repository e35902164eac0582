// Stand-in for the host's PpvPathMenuItem: only the members this module calls.
package com.valbenia.ui.perspective.internal;

public class PpvPathMenuItem
{

	public static final com.valbenia.schema.Path _Name = com.valbenia.schema.Path.parse("/_Name");
}
