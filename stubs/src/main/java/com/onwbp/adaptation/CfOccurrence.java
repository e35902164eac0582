// Stand-in for the host's CfOccurrence: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.service.ValidationReport;

public class CfOccurrence
{
	public ValidationReport vfrGetInformalReport(boolean aBoolean)
	{
		return null;
	}
	public com.onwbp.base.validation.AbstractValidationResult computeUpToDateValidationReportForRecordForm(boolean a)
	{
		return null;
	}
}
