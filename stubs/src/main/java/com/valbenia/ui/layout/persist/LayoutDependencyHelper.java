// Stand-in for the host's LayoutDependencyHelper: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import java.util.stream.Stream;

public class LayoutDependencyHelper
{
	public static Stream<com.onwbp.adaptation.Adaptation> streamLayoutsDependingOn(CfContent aCfContent, String aString)
	{
		return null;
	}

	public static Stream<com.onwbp.adaptation.Adaptation> streamComponentsDependingOn(CfContent aCfContent, String aString)
	{
		return null;
	}

	public static void persistComponentDependencies(ProcedureContext aProcedureContext, Adaptation aAdaptation, LayoutDefinition aLayoutDefinition)
	{
	}

	public static Object deleteComponentDependencies(ProcedureContext aProcedureContext, Adaptation aAdaptation, String aString)
	{
		return null;
	}

	public static Object persistLayoutDependencies(ProcedureContext aProcedureContext, Adaptation aAdaptation, LayoutDefinition aLayoutDefinition)
	{
		return null;
	}

	public static void deleteLayoutDependencies(ProcedureContext aProcedureContext, Adaptation aAdaptation, String aString)
	{
	}
}
