// Stand-in for the host's WCFTable: only the members this module calls.
package com.valbenia.ui;

public class WCFTable
{
	public static class Feature
	{
		public static java.util.List<com.valbenia.ui.WCFTable.Feature> values()
		{
			return null;
		}

		public com.onwbp.base.text.bean.Label getLabel()
		{
			return null;
		}

		public java.lang.String getValue()
		{
			return null;
		}
	}
}
