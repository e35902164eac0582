// Stand-in for the host's DmpFactory: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;

public class DmpFactory
{
	public static DmpModel newModelForRead(Adaptation adaptation)
	{
		return null;
	}

	public static DmpElement newElementForRead(Adaptation adaptation)
	{
		return null;
	}

	public static DmpEntity newEntityForRead(Adaptation adaptation)
	{
		return null;
	}

	public static DmpType newTypeForRead(Adaptation adaptation)
	{
		return null;
	}

	public static DmpElement newElementForUpdate(Adaptation adaptation, SessionImpl sessionImpl)
	{
		return null;
	}

	public static DmpEntity newEntityForUpdate(Adaptation anAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}
}
