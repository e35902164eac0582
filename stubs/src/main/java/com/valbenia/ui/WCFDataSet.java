// Stand-in for the host's WCFDataSet: only the members this module calls.
package com.valbenia.ui;

public class WCFDataSet
{
	public static class Feature
	{
	}
}
