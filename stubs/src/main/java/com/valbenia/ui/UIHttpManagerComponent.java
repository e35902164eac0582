// Stand-in for the host's UIHttpManagerComponent: only the members this module calls.
package com.valbenia.ui;

import java.util.List;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ServiceKey;
import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.schema.Path;
import com.valbenia.workflow.WorkflowView;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.cce.cache.dataspace.RtaDataSpacesHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

public class UIHttpManagerComponent
{
	public static class CloseButtonSpec
	{
		public static final CloseButtonSpec CROSS = null;

		public org.jdom.output.Format format()
		{
			return null;
		}

		public static final CloseButtonSpec LOGOUT = null;

		public boolean isLogout()
		{
			return false;
		}

		public static com.valbenia.ui.UIHttpManagerComponent.CloseButtonSpec parse(java.lang.String string)
		{
			return null;
		}
	}
	public static class DataSetFeatures
	{
		public static final String TITLE = "TITLE";
	}
	public static class RecordFeatures
	{
		public static final RecordFeatures SERVICES = null;
	}
	public static class Scope
	{
		public static final Scope DATASET = null;

		public static com.valbenia.ui.UIHttpManagerComponent.Scope parse(java.lang.String string)
		{
			return null;
		}

		public boolean isNode()
		{
			return false;
		}

		public static final Scope NODE = null;

		public static final Scope FULL = null;

		public String format()
		{
			return null;
		}

		public boolean isFull()
		{
			return false;
		}

		public boolean isData()
		{
			return false;
		}

		public boolean isDataSpace()
		{
			return false;
		}
	}

	public String getURIWithParameters()
	{
		return null;
	}

	public void hideDataSetFeatures(List<String> list)
	{
	}

	public void selectInstanceOrOccurrence(Adaptation adaptation)
	{
	}

	public Scope getScope()
	{
		return null;
	}

	public Object setRedirectionURI(Object aObject)
	{
		return null;
	}

	public ServiceKey getService()
	{
		return null;
	}

	public void setScope(Object aObject)
	{
	}

	public void selectPerspective(Object aObject)
	{
	}

	public void setFirstCallDisplayRecord(String aString)
	{
	}

	public void setFirstCallDisplay(FirstCallDisplay aFirstCallDisplay)
	{
	}

	public void selectHome(HomeKey aHomeKey)
	{
	}

	public void selectInstance(HomeKey aHomeKey, AdaptationReference aAdaptationReference)
	{
	}

	public void setService(Object aObject)
	{
	}

	public void select(HomeKey aHomeKey, AdaptationReference aAdaptationReference, Path aPath)
	{
	}

	public void setCloseButtonSpec(com.valbenia.ui.UIHttpManagerComponent.CloseButtonSpec closeButtonSpec)
	{
	}

	public void setUserLoginPassword(java.lang.String string, java.lang.String string2)
	{
	}

	public void setPageSize(java.lang.Integer integer)
	{
	}

	public void hideAllDataSetFeatures()
	{
	}

	public void showAllDataSetFeatures()
	{
	}

	public void showDataSetFeatures(java.util.List<java.lang.String> list)
	{
	}

	public void hideAllViewFeatures()
	{
	}

	public void hideViewFeatures(java.util.List<java.lang.String> list)
	{
	}

	public void showAllViewFeatures()
	{
	}

	public void showViewFeatures(java.util.List<java.lang.String> list)
	{
	}

	public void hideAllRecordFeatures()
	{
	}

	public void hideRecordFeatures(java.util.List<java.lang.String> list)
	{
	}

	public void showAllRecordFeatures()
	{
	}

	public void showRecordFeatures(java.util.List<java.lang.String> list)
	{
	}

	public void selectPerspectiveAction(java.lang.String string, java.lang.String string2)
	{
	}

	public void setTrackingInfo(java.lang.String string)
	{
	}

	public void setViewPublication(java.lang.String string)
	{
	}

	public void select(com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.AdaptationName adaptationName, java.lang.String string)
	{
	}

	public void compareSelectionWithEntity(com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.AdaptationName adaptationName, java.lang.String string)
	{
	}

	public void selectInstance(com.valbenia.instance.HomeKey homeKey, com.onwbp.adaptation.AdaptationName adaptationName)
	{
	}

	public void setCompareFilter(com.valbenia.service.comparison.CompareFilter compareFilter)
	{
	}

	public void selectNode(Adaptation aAdaptation, Path aPath)
	{
	}

	public java.lang.String getRedirectionURI()
	{
		return null;
	}

	public void setLocale(java.util.Locale locale)
	{
	}

	public void selectWorkItem(boolean flag, com.valbenia.workflow.WorkItemKey workItemKey)
	{
	}

	public void hideRecordFeature(RecordFeatures aRecordFeatures)
	{
	}

	public void selectWorkflowView(WorkflowView workflowView)
	{
	}

	public void setPredicate(String aString)
	{
	}

	public static com.valbenia.ui.UIHttpManagerComponent createWithBaseURI(String aBaseURI, com.onwbp.adaptation.AdaptationName anAdaptationName)
	{
		return null;
	}

	public Object getTrackingInfo()
	{
		return null;
	}

	public Object getUserLogin()
	{
		return null;
	}

	public com.valbenia.instance.HomeKey getHomeKeyToCompareWith()
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getInstanceReferenceToCompareWith()
	{
		return null;
	}

	public String getXPathStringToCompareWith()
	{
		return null;
	}

	public com.valbenia.ui.UIHttpManagerComponent.CloseButtonSpec getCloseButtonSpec()
	{
		return null;
	}

	public void select(HomeKey aHomeKey, AdaptationName aAdaptationName, Path aPath)
	{
	}

	public void select(BranchKey aBranchKey, RtaDataSpacesHomeSpec aRtaDataSpacesHomeSpec, Object aObject)
	{
	}

	public void select(HomeKey aHomeKey, AdaptationReference aAdaptationReference, String aString)
	{
	}

	public void select(BranchKey aBranchKey, WorkflowDefinitionsHomeSpec aWorkflowDefinitionsHomeSpec, Path aPath)
	{
	}

	public String getAdditionalParameterValue(String aParameterName)
	{
		return null;
	}
	public void selectNode(com.onwbp.adaptation.Adaptation a, com.valbenia.schema.Path b, String c)
	{
	}

	public void selectNode(com.onwbp.adaptation.CfContent aCfContent, com.valbenia.schema.Path aPath, String aPredicate)
	{
	}
}
