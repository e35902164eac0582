// Stand-in for the host's RequestBridge: only the members this module calls.
package com.onwbp.adaptation;

import java.util.function.Consumer;

public class RequestBridge
{
	public static boolean isSortableByRelevancy(Request request)
	{
		return false;
	}

	public static void forEach(Request aRequest, Consumer<Adaptation> anAction)
	{
	}

	public static com.onwbp.adaptation.Request cloneRequest(com.onwbp.adaptation.Request request)
	{
		return null;
	}

	public static void setAdditionalProperty(com.valbenia.history.tableview.HvmHistoryMode historyMode, com.onwbp.adaptation.Request request)
	{
	}

	public static Object getAdditionalProperty(com.onwbp.adaptation.Request request)
	{
		return null;
	}
}
