// Stand-in for the host's UIFormContext: only the members this module calls.
package com.valbenia.ui.form;

public interface UIFormContext
{
	default com.onwbp.adaptation.Adaptation getCurrentDataSet()
	{
		return null;
	}

	default com.valbenia.instance.ValueContext getValueContext()
	{
		return null;
	}

	default com.valbenia.service.Session getSession()
	{
		return null;
	}

	default com.onwbp.adaptation.Adaptation getCurrentRecord()
	{
		return null;
	}
}
