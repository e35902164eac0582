// Stand-in for the host's HesLinkFactory: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.adaptation.CfContentType;
import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.ui.focus.FunctionalCategory;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.EventName;
import com.valbenia.hierarchy.MemberPath;
import com.onwbp.adaptation.CfContent;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.HesSelectionSpec;

public class HesLinkFactory
{
	public String getLink(FunctionalCategory functionalCategory, HomeKey homeKey, AdaptationReference adaptationReference, CfContentType cfContentType, String string)
	{
		return null;
	}

	public String getLink(Adaptation adaptation)
	{
		return null;
	}

	public String getLink(EventName aEventName, MemberPath aMemberPath)
	{
		return null;
	}

	public String getLink(CfContent cfContent)
	{
		return null;
	}

	public String getLink(FunctionalCategory functionalCategory, HomeKey homeKey, AdaptationReference adaptationReference)
	{
		return null;
	}

	public java.lang.String getLink(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return null;
	}

	public java.lang.String getLink(com.onwbp.adaptation.AdaptationHome adaptationHome, com.onwbp.adaptation.CfContent cfContent, java.lang.String string)
	{
		return null;
	}

	public java.lang.String getLinkToWorkflow(com.valbenia.workflow.WorkflowMode workflowMode)
	{
		return null;
	}

	public String getLinkForModuleService(EventName aEventName, FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, ServiceKey aServiceKey, UsdServiceCallMode aUsdServiceCallMode)
	{
		return null;
	}
	public String getLinkToAjaxComponent(String a, java.util.Map<String,String> b)
	{
		return null;
	}

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.service.ServiceKeyInternal aServiceKeyInternal)
	{
		return null;
	}

	public String getLinkToAjaxLegacyServiceComponent(String a0, java.util.Map a1)
	{
		return null;
	}

	public String getLink(HesSelectionSpec aHesSelectionSpec)
	{
		return null;
	}

	public String getLink(EventName aEventName, FunctionalCategory aFunctionalCategory, HomeKey aHomeKey)
	{
		return null;
	}

	public String getLink(EventName aEventName, FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, AdaptationReference aAdaptationReference)
	{
		return null;
	}
}
