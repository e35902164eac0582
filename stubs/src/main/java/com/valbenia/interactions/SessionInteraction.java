// Stand-in for the host's SessionInteraction: only the members this module calls.
package com.valbenia.interactions;

public class SessionInteraction
{
	public static class DecisionResult
	{
	}
}
