// Stand-in for the host's LinkToDocumentationContext: only the members this module calls.
package com.valbenia.i18n;

public interface LinkToDocumentationContext
{

	default com.onwbp.adaptation.Adaptation getSelectedDataSet()
	{
		return null;
	}
}
