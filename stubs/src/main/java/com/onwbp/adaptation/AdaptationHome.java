// Stand-in for the host's AdaptationHome: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.Severity;
import com.valbenia.instance.BranchKey;
import com.valbenia.cce.cache.dataspace.CfHomeValidationReport;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;

import java.util.List;
import com.valbenia.instance.HomeKey;
import com.onwbp.base.text.UserMessage;
import java.util.Locale;
import java.util.Date;

public class AdaptationHome
{
	public boolean isVersion()
	{
		return false;
	}

	public boolean isAncestorOf(AdaptationHome adaptationHome)
	{
		return false;
	}

	public boolean isInitialVersion()
	{
		return false;
	}

	public List getVersionChildren()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isBranchReference()
	{
		return false;
	}

	public boolean isTechnicalBranch()
	{
		return false;
	}

	public List getBranchChildren()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isOpen()
	{
		return false;
	}

	public boolean isBranch()
	{
		return false;
	}

	public boolean isTechnicalVersion()
	{
		return false;
	}

	public DspDataspace getParentBranch()
	{
		return null;
	}

	public UserMessage getLabelOrNameAsUserMessage()
	{
		return null;
	}

	public AdaptationHome getParent()
	{
		return null;
	}

	public boolean isLockedBranch()
	{
		return false;
	}

	public Adaptation findAdaptationOrNull(AdaptationReference adaptationReference)
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public Date getCreationDate()
	{
		return null;
	}

	public CfRepository getRepository()
	{
		return null;
	}

	public boolean isMarkedForHistoryPurge()
	{
		return false;
	}

	public com.valbenia.instance.HomeKey getKey()
	{
		return null;
	}

	public boolean isForSafeMergeTo(AdaptationHome aDspDataspace)
	{
		return false;
	}

	public boolean isChildMergePolicyEnsureValidation()
	{
		return false;
	}

	public com.valbenia.service.UserReference getOwner()
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}

	public String getDescription()
	{
		return null;
	}

	public BranchKey _getBranchToBeMergedSafely()
	{
		return null;
	}

	public RtaStatusBean getStatusBean()
	{
		return null;
	}

	public List findAllRoots()
	{
		return null;
	}

	public Adaptation getEbxDataspaceRecord()
	{
		return null;
	}

	public boolean npa_hasBeenValidated()
	{
		return false;
	}

	public Adaptation findAdaptationOrNull(AdaptationName aAdaptationName)
	{
		return null;
	}

	public boolean isOpenBranch()
	{
		return false;
	}

	public List<DspDataspace> getChildren()
	{
		return null;
	}

	public boolean _isUsedByValidation()
	{
		return false;
	}

	public CfHomeValidationReport _getHomeValidationReport(boolean aBoolean, boolean aBoolean2)
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent _getHomeState()
	{
		return null;
	}

	public List getValidationReportsMap(Severity aSeverity)
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent _findContentOrNull(AdaptationName aAdaptationName, Object aObject)
	{
		return null;
	}

	public boolean isDefiningHistorizedTablesInDataSets()
	{
		return false;
	}

	public com.valbenia.service.Profile getCreator()
	{
		return null;
	}

	public java.util.Date getTerminationDate()
	{
		return null;
	}

	public AdaptationHomeSortPolicy _getBranchChildrenSortPolicy()
	{
		return null;
	}

	public boolean isHomeRelationalMode()
	{
		return false;
	}

	public com.valbenia.cce.cache.dataset.DstDataset lookupDataset(com.onwbp.adaptation.AdaptationReference aAdaptationReference)
	{
		return null;
	}

	public Object _lookupOccurrence(com.onwbp.adaptation.CfKey aKey)
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace _getCurrentSafeMergeBranch()
	{
		return null;
	}

	public String getDescription(java.util.Locale locale)
	{
		return null;
	}

	public Adaptation findAdaptationOrNull(Object aObject)
	{
		return null;
	}

	public String getLabel(Locale locale)
	{
		return null;
	}
}
