// Stand-in for the host's WCFTable: only the members this module calls.
package com.valbenia.ui;

public class WCFTable
{
	public static class Feature
	{
	}
}
