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
import com.valbenia.cce.cache.table.CfOccurrence;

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

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	public String getLinkToAjaxLegacyServiceComponent(String aResourceName, java.util.Map aParameters)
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

	public String getLink(com.onwbp.core.fsm.EventName anEventName, com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.valbenia.instance.HomeKey aHomeKey, com.onwbp.adaptation.AdaptationReference anAdaptationReference, com.onwbp.adaptation.CfContentType aCfContentType, String aString)
	{
		return null;
	}
	public String getLink(com.onwbp.adaptation.AdaptationHome a, com.onwbp.adaptation.Adaptation b, String c)
	{
		return null;
	}

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.instance.HomeKey aHomeKey, com.valbenia.service.ServiceKey aServiceKey)
	{
		return null;
	}

	public String getLink(com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.onwbp.adaptation.Adaptation anAdaptation, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public String getLink(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.valbenia.instance.HomeKey aHomeKey, com.onwbp.adaptation.AdaptationReference aAdaptationReference, com.onwbp.adaptation.CfContentType aCfContentType, String aXPath, com.valbenia.service.ServiceKey aServiceKey, com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode aUsdServiceCallMode, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public String getLink(com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory)
	{
		return null;
	}

	public String getLink(FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, AdaptationReference anAdaptationReference, CfContentType aCfContentType, String aString, com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public String getLink(FunctionalCategory aFunctionalCategory, CfContent aCfContent, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public String getLink(FunctionalCategory aFunctionalCategory, HomeKey aHomeKey)
	{
		return null;
	}

	public String getLink(FunctionalCategory aFunctionalCategory, HomeKey aHomeKey, AdaptationReference anAdaptationReference, String aString)
	{
		return null;
	}
	public String getLink(com.onwbp.adaptation.Adaptation a, com.valbenia.schema.Path b)
	{
		return null;
	}

	public String getLink(EventName aEventName, CfOccurrence aCfOccurrence)
	{
		return null;
	}
	public String getLink(com.onwbp.core.fsm.EventName a, com.onwbp.adaptation.Adaptation b)
	{
		return null;
	}

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.valbenia.instance.HomeKey aHomeKey, com.onwbp.adaptation.AdaptationReference aAdaptationReference, com.onwbp.adaptation.CfContentType aCfContentType, String aString, String aString6, com.valbenia.service.ServiceKey aServiceKey, com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode aUsdServiceCallMode, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public String getLinkForService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.valbenia.instance.HomeKey aHomeKey, com.onwbp.adaptation.AdaptationReference aAdaptationReference, com.onwbp.adaptation.CfContentType aCfContentType, String aString, com.valbenia.service.ServiceKey aServiceKey, com.onwbp.base.schema.definition.TServiceCallMode aTServiceCallMode, com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public String getLinkForModuleService(com.onwbp.core.fsm.EventName aEventName, com.valbenia.ui.focus.FunctionalCategory aFunctionalCategory, com.valbenia.instance.HomeKey aHomeKey, com.valbenia.service.ServiceKey aServiceKey, com.onwbp.base.schema.definition.TServiceCallMode aTServiceCallMode)
	{
		return null;
	}

	public java.lang.String getLinkToWorkflow(com.valbenia.workflow.WorkItemKey aWorkItemKey, com.valbenia.workflow.WorkflowMode aWorkflowMode)
	{
		return null;
	}
}
