// Stand-in for the host's JsFunctionCallUtils: only the members this module calls.
package com.valbenia.ui.base;

public class JsFunctionCallUtils
{
	public static javax.json.JsonObject toJsonObject(com.valbenia.ui.base.JsFunctionCall a)
	{
		return null;
	}
}
