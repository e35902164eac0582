// Stand-in for the host's SchemaDataModelExtensionHolder: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.onwbp.adaptation.validation.ValidationResult;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import java.util.Map;

public class SchemaDataModelExtensionHolder
{
	public Map<DataModelExtensionKey, ValidationResult> getExtensionsReports()
	{
		return null;
	}
}
