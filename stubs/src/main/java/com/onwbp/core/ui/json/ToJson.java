// Stand-in for the host's ToJson: only the members this module calls.
package com.onwbp.core.ui.json;

public class ToJson
{
	public static void addOrNull(javax.json.JsonObjectBuilder aJsonObjectBuilder, String aString, String aString2)
	{
	}
}
