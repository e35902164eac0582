// Stand-in for the host's EvbSessionPublisher: only the members this module calls.
package com.onwbp.adaptation;

public class EvbSessionPublisher
{
	public static com.onwbp.adaptation.EvbSessionPublisher getInstance()
	{
		return null;
	}

	public void fireDestroyToken(com.valbenia.service.UserReference userReference, com.onwbp.adaptation.SessionLayer sessionLayer, java.lang.String string, long aLong)
	{
	}

	public void fireDestroy(com.onwbp.adaptation.SessionImpl sessionImpl, long aLong)
	{
	}
}
