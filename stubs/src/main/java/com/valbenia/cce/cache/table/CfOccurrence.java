// Stand-in for the host's CfOccurrence: only the members this module calls.
package com.valbenia.cce.cache.table;

import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import java.util.Date;
import com.valbenia.schema.Path;

public class CfOccurrence extends com.onwbp.adaptation.CfOccurrence implements com.onwbp.adaptation.Adaptation, com.onwbp.adaptation.CfContent, com.onwbp.adaptation.ICfContent
{
	public ValidationReport getValidationReport(ValidationSpec validationSpec)
	{
		return null;
	}

	public boolean isModeOcculting()
	{
		return false;
	}

	public boolean isModeRoot()
	{
		return false;
	}

	public boolean isModeInherit()
	{
		return false;
	}

	public boolean isModeOverwriting()
	{
		return false;
	}

	public CfOccurrence getParentOccurrence()
	{
		return null;
	}

	public AdaptationName getAdaptationName()
	{
		return null;
	}

	public String toXPathExpressionAsString()
	{
		return null;
	}

	public AdaptationTable getAdaptationTable()
	{
		return null;
	}

	public ValidationReport getValidationReport()
	{
		return null;
	}

	public String toXPathPredicateString()
	{
		return null;
	}

	public String toStringId()
	{
		return null;
	}

	public boolean isEditionUpdate()
	{
		return false;
	}

	public boolean isEditionDelete()
	{
		return false;
	}

	public ValidationReport vfrGetInformalReport()
	{
		return null;
	}

	public Date getTimeOfLastModification()
	{
		return null;
	}

	public java.lang.String getString(java.lang.Object object)
	{
		return null;
	}

	public com.onwbp.adaptation.CfSlotTimestamps getTimestampsNow()
	{
		return null;
	}

	public boolean isOccurrence()
	{
		return false;
	}

	public Date getDate(Path aPath)
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent getUpToDateContent(boolean aBoolean)
	{
		return null;
	}

	public String getKeyString()
	{
		return null;
	}

	public com.onwbp.adaptation.PrimaryKey getPrimaryKey()
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent getParentContent()
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent getContainerInstance()
	{
		return null;
	}

	public boolean isNotAvailable()
	{
		return false;
	}

	public java.util.Date getTimeOfCreation()
	{
		return null;
	}

	public com.valbenia.service.UserReference getCreator()
	{
		return null;
	}

	public java.util.Date getTimeOfLastModificationAsDate()
	{
		return null;
	}

	public com.valbenia.service.UserReference getLastUser()
	{
		return null;
	}

	public Object getOwnValueForTerminalNode(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}
}
