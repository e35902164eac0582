// Stand-in for the host's ToJson: only the members this module calls.
package com.onwbp.core.ui.json;

public class ToJson
{
	public static void addOrNull(javax.json.JsonObjectBuilder aJsonObjectBuilder, String aString, String aString2)
	{
	}

	public static void addAllOrNull(javax.json.JsonArrayBuilder aJsonArrayBuilder, javax.json.JsonArrayBuilder anOtherJsonArrayBuilder)
	{
	}
}
