// Stand-in for the host's DmpService: only the members this module calls.
package com.valbenia.dma.persistence;

import java.util.Locale;
import com.valbenia.service.ProcedureContext;
import com.onwbp.adaptation.SessionImpl;

public class DmpService
{
	public String getName()
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public String getActivatedForPaths()
	{
		return null;
	}

	public void setActivatedForPaths(String string)
	{
	}

	public void commitUpdates(ProcedureContext procedureContext)
	{
	}

	public void switchToUpdateMode(SessionImpl sessionImpl)
	{
	}
}
