// Stand-in for the host's AdaptationTableBridge: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationTableBridge
{
	public static boolean isLargeTable(AdaptationTable aAdaptationTable)
	{
		return false;
	}

	public static boolean hasBeenValidated(AdaptationTable anAdaptationTable)
	{
		return false;
	}
}
