// Stand-in for the host's ComponentLoadSaveHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import java.util.Set;
import com.onwbp.adaptation.CfContent;
import com.valbenia.service.Session;
import java.util.stream.Stream;

public class ComponentLoadSaveHelper
{
	public static LayoutDefinition loadComponent(Adaptation aAdaptation, String aString)
	{
		return null;
	}

	public static Set<String> getComponentNames(Adaptation aAdaptation)
	{
		return null;
	}

	public static Object saveAndOverwriteExistingComponent(LayoutDefinition aLayoutDefinition, CfContent aCfContent, Session aSession)
	{
		return null;
	}

	public static Adaptation loadComponentAdaptation(Adaptation aAdaptation, String aString)
	{
		return null;
	}

	public static LayoutDefinition adaptationToComponent(Adaptation aAdaptation)
	{
		return null;
	}

	public static Stream<com.valbenia.ui.layout.definition.LayoutDefinition> streamComponents(Adaptation aAdaptation, Session aSessionImpl)
	{
		return null;
	}
}
