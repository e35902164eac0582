// Stand-in for the host's AdaptationTable: only the members this module calls.
package com.onwbp.adaptation;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
import com.valbenia.cce.cache.table.CfOccurrence;

public class AdaptationTable
{
	public TNode getTableOccurrenceRootNode()
	{
		return null;
	}

	public TNode getTableNode()
	{
		return null;
	}

	public Adaptation getContainerAdaptation()
	{
		return null;
	}

	public com.valbenia.schema.Path getTablePath()
	{
		return null;
	}

	public Adaptation lookupAdaptationByPrimaryKey(ValueContextForInputValidation aValueContextForInputValidation)
	{
		return null;
	}

	public Request createRequest()
	{
		return null;
	}

	public PrimaryKey computePrimaryKey(Object[] aObjects)
	{
		return null;
	}

	public Path[] getPrimaryKeySpec()
	{
		return null;
	}

	public CfOccurrence lookupFirstRecordMatchingPredicate(boolean bValue, String aString, boolean bValue2)
	{
		return null;
	}

	public ValidationReport getValidationReport(ValidationSpec aValidationSpec)
	{
		return null;
	}

	public ValidationReport getValidationReport()
	{
		return null;
	}

	public com.onwbp.adaptation.RequestResult createRequestResult(Object object)
	{
		return null;
	}

	public com.onwbp.adaptation.CfContentType getContentType()
	{
		return null;
	}

	public CfOccurrence lookupFirstRecordMatchingPredicate(String aString)
	{
		return null;
	}

	public Adaptation lookupAdaptationByPrimaryKey(PrimaryKey aPrimaryKey, boolean aFlag)
	{
		return null;
	}

	public Adaptation lookupAdaptationByPrimaryKey(PrimaryKey aPrimaryKey)
	{
		return null;
	}
}
