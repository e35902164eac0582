// Stand-in for the host's AdaptationReference: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationReference extends AdaptationName
{
	private AdaptationReference(String name)
	{
		super(name);
	}

	public static AdaptationReference forPersistentName(String string)
	{
		return new AdaptationReference(string);
	}

	public static com.onwbp.adaptation.AdaptationReference forName(String string)
	{
		return new AdaptationReference(string);
	}

	public static final String REFERENCE_PATTERN = null;
}
