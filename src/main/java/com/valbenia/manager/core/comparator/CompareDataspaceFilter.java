/*
 * Hides, from a set of dataspaces, the one whose home key matches the session's current selection,
 * and accepts every other dataspace. Setup does nothing and no user documentation is given.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.types.dataspace.DataspaceSetFilter;
import com.valbenia.schema.types.dataspace.DataspaceSetFilterContext;
import com.valbenia.schema.types.dataspace.DataspaceSetFilterSetupContext;

import java.util.Locale;

public final class CompareDataspaceFilter implements DataspaceSetFilter
{
	/**
	 * Accept all dataspace except the one selected by the user
	 */
	@Override
	public boolean accept(HomeKey aHomeKey, DataspaceSetFilterContext aContext)
	{
		// The cast requires the context's session to be a SessionImpl; any other session type
		// fails here with a ClassCastException.
		SessionImpl session = (SessionImpl) aContext.getSession();
		
		return ! aHomeKey.equals(session.getCurrentSelection().getHomeKey());
	}

	@Override
	public void setup(DataspaceSetFilterSetupContext aContext)
	{
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext)
			throws InvalidSchemaException
	{
		return null;
	}
}
