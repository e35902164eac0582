// Stand-in for the host's SncSpecificParameter: only the members this module calls.
package com.valbenia.cce.association;

public class SncSpecificParameter
{
	public static class Helper
	{
	}
	public static class SncAction
	{
	}
}
