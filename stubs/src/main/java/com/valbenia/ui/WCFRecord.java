// Stand-in for the host's WCFRecord: only the members this module calls.
package com.valbenia.ui;

public class WCFRecord
{
	public static class Feature
	{
	}
}
