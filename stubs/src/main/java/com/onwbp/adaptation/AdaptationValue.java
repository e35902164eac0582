// Stand-in for the host's AdaptationValue: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationValue
{
	public static final AdaptationValue INHERIT_VALUE = new AdaptationValue();
}
