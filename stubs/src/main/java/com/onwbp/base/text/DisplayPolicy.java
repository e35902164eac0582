// Stand-in for the host's DisplayPolicy: only the members this module calls.
package com.onwbp.base.text;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.service.definition.UsdService;
import com.onwbp.adaptation.Adaptation;

public class DisplayPolicy
{
	public String getSchemaNodeLabelOrName(TNode tNode)
	{
		return null;
	}

	public String getAdaptationLabelOrName(Adaptation aCfOccurrence)
	{
		return null;
	}

	public String formatUserMessage(UserMessage userMessage)
	{
		return null;
	}

	public java.lang.String formatUserWithSalutation(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public String getServiceLabel(UsdService aUsdService)
	{
		return null;
	}

	public String getServiceConfirmation(UsdService aUsdService)
	{
		return null;
	}

	public String getServiceDescription(UsdService aUsdService)
	{
		return null;
	}

	public ODateTimeFormat getDateTimeFormat()
	{
		return null;
	}

	public String getSchemaNodeDescription(com.onwbp.base.schema.definition.TNode aNode)
	{
		return null;
	}
	public String displayOccurrenceWithCurrentPathBeingSetOnContext(com.onwbp.base.schema.definition.TNode a, Object b, boolean c, com.onwbp.base.schema.instance.Context d)
	{
		return null;
	}

	public String getAdaptationHomeLabelOrName(com.valbenia.cce.cache.dataspace.DspDataspace aDataspace)
	{
		return null;
	}
	public String formatUserMessage(com.onwbp.base.text.UserMessage a, com.onwbp.base.misc.ValueToHTMLEscaping b)
	{
		return null;
	}

	public String getAdaptationLabel(com.onwbp.adaptation.Adaptation aAdaptation)
	{
		return null;
	}
}
