// Stand-in for the host's LayoutLoadSaveHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.service.Session;
import java.util.Set;

public class LayoutLoadSaveHelper
{
	public static LayoutDefinition loadLayout(Adaptation aAdaptation, String aString)
	{
		return null;
	}

	public static void saveAndOverwriteExistingLayout(LayoutDefinition aLayoutDefinition, Adaptation aAdaptation, Session aSession)
	{
	}

	public static Set<String> getLayoutNames(Adaptation aAdaptation)
	{
		return null;
	}

	public static Adaptation loadLayoutAdaptation(Adaptation aAdaptation, String aString)
	{
		return null;
	}

	public static LayoutDefinition adaptationToLayout(Adaptation aAdaptation)
	{
		return null;
	}
}
