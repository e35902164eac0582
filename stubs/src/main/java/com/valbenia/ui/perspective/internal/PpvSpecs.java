// Stand-in for the host's PpvSpecs: only the members this module calls.
package com.valbenia.ui.perspective.internal;

import com.onwbp.adaptation.CfContent;

public class PpvSpecs
{
	public static boolean isSimplifiedPerspective(com.onwbp.adaptation.Adaptation cfContent)
	{
		return false;
	}

	public static com.onwbp.adaptation.AdaptationName getAdvancedPerspectiveName()
	{
		return null;
	}

	public static boolean isAdvancedPerspective(com.onwbp.adaptation.CfContent cfContent)
	{
		return false;
	}

	public static boolean isPerspective(com.onwbp.adaptation.CfContent cfContent)
	{
		return false;
	}

	public static boolean isPerspectivesDefined(com.onwbp.adaptation.Adaptation dataSetOrRecord)
	{
		return false;
	}
}
