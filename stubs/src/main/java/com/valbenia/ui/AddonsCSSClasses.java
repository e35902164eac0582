// Stand-in for the host's AddonsCSSClasses: only the members this module calls.
package com.valbenia.ui;

public class AddonsCSSClasses
{
	public static class DENSITY
	{
		public static final String COMPACT = null;

		public static final String COMFORTABLE = null;
	}
}
