// Stand-in for the host's ValidationBridge: only the members this module calls.
package com.onwbp.adaptation.validation;

import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.TNode;

public class ValidationBridge
{
	public static boolean isLocalDependency(SchemaFacetEnumeration aSchemaFacetEnumeration)
	{
		return false;
	}

	public static ConstraintEnumeration<?> getConstraintEnumeration(SchemaFacetEnumeration aSchemaFacetEnumeration)
	{
		return null;
	}

	public static com.onwbp.base.text.Severity getHigherSeverityOnNode(boolean flag, TNode tNode, CfContent cfContent, boolean flag2)
	{
		return null;
	}
}
