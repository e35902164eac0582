// Stand-in for the host's ProgrammaticService: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.cce.cache.dataspace.DspDataspace;

public class ProgrammaticService
{
	public ProcedureResult execute(Procedure aProcedure)
	{
		return null;
	}

	public static ProgrammaticService createForSession(SessionImpl aSessionImpl, DspDataspace aDspDataspace)
	{
		return null;
	}
}
