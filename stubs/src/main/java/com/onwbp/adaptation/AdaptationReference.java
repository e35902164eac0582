// Stand-in for the host's AdaptationReference: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationReference
{
	public String getStringName()
	{
		return null;
	}

	public static AdaptationReference forPersistentName(String string)
	{
		return null;
	}

	public static com.onwbp.adaptation.AdaptationReference forName(String string)
	{
		return null;
	}

	public static final String REFERENCE_PATTERN = null;
}
