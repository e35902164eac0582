// Stand-in for the host's CfOccurrence: only the members this module calls.
package com.valbenia.cce.cache.table;

import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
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

	public com.onwbp.adaptation.CfContent getParentContent()
	{
		return null;
	}

	public boolean isNotAvailable()
	{
		return false;
	}

	public com.valbenia.service.UserReference getCreator()
	{
		return null;
	}

	public java.util.Date getTimeOfLastModificationAsDate()
	{
		return null;
	}

	public Object getOwnValueForTerminalNode(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}
}
