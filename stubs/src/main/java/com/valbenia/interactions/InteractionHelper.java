// Stand-in for the host's InteractionHelper: only the members this module calls.
package com.valbenia.interactions;

public class InteractionHelper
{
	public static class ParametersMap
	{
		public void setVariableString(String aName, String aValue)
		{
		}
	}
}
