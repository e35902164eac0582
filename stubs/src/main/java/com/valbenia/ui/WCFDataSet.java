// Stand-in for the host's WCFDataSet: only the members this module calls.
package com.valbenia.ui;

public class WCFDataSet
{
	public static class Feature
	{
		public static java.util.List<com.valbenia.ui.WCFDataSet.Feature> values()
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
