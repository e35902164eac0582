// Stand-in for the host's DataspaceSetFilterContext: only the members this module calls.
package com.valbenia.schema.types.dataspace;

import com.onwbp.adaptation.SessionImpl;

public class DataspaceSetFilterContext
{
	public SessionImpl getSession()
	{
		return null;
	}
}
