// Stand-in for the host's TypedObject: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public interface TypedObject
{
	public static final com.valbenia.ui.dynamictyping.TypedObject ROOT_PATH = null;
}
