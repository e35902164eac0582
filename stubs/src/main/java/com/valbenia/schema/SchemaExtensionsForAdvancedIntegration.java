// Stand-in for the host's SchemaExtensionsForAdvancedIntegration: only the members this module calls.
package com.valbenia.schema;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;

public class SchemaExtensionsForAdvancedIntegration
{
	public boolean isDependentOnReservedHome()
	{
		return false;
	}

	public boolean isNotConcernedByIncrementalValidation()
	{
		return false;
	}

	public UserMessage getDataSetLabel(AdaptationReference aDataSetKey)
	{
		return null;
	}

	public void defineExtensions(SchemaExtensionsContext aContext)
	{
	}

	public boolean isGridEditEnabled(Path path)
	{
		return false;
	}

	public boolean isCustomViewsCreationEnabled(Path aPath)
	{
		return false;
	}

	public com.valbenia.i18n.LinkToDocumentation getLinkToDocumentation(com.valbenia.i18n.LinkToDocumentationContext aContext)
	{
		return null;
	}

	public boolean isSchemaToCompileInOneShot()
	{
		return false;
	}
}
