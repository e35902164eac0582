// Stand-in for the host's DataModelValidationReport: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.text.Severity;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.service.ValidationReport;

public class DataModelValidationReport implements com.valbenia.service.ValidationReport
{
	public boolean hasErrorsBlockingPublication()
	{
		return false;
	}

	public boolean hasExtensionsWithItemsOfSeverityOrMore(Severity severity)
	{
		return false;
	}

	public ValidationReport getExtensionValidationReport(DataModelExtensionKey dataModelExtensionKey)
	{
		return null;
	}
}
