// Stand-in for the host's ValueContextForValidationOnTable: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;

public class ValueContextForValidationOnTable
{
	public AdaptationTable getTable()
	{
		return null;
	}

	public void addMessage(Adaptation aAdaptation, UserMessage aUserMessage)
	{
	}
}
