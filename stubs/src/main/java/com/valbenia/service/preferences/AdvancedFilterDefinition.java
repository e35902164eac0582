// Stand-in for the host's AdvancedFilterDefinition: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.text.bean.Label;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.service.UserReference;
import com.onwbp.adaptation.perspective.views.ViewCriteria;

public class AdvancedFilterDefinition
{
	public void setLabel(Label aLabel)
	{
	}

	public void setSchemaKey(String aString)
	{
	}

	public void setTablePath(Object anObject)
	{
	}

	public void setPredicateSpec(XPsSpec aXPsSpec)
	{
	}

	public void setSimpleFilterMode(String aString)
	{
	}

	public String getSimpleFilterMode()
	{
		return null;
	}

	public XPsPredicateSpec getPredicateSpec(Adaptation anAdaptation)
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}

	public XPsPredicateSpec getPredicateSpec(CfContent aCfContent)
	{
		return null;
	}

	public void setDataSetReference(AdaptationName anAdaptationName)
	{
	}

	public CustomViewKey getPerspectiveKey()
	{
		return null;
	}

	public void setOwner(UserReference anUserReference)
	{
	}

	public ViewCriteria getPredicate()
	{
		return null;
	}

	public String getId()
	{
		return null;
	}
}
