// Stand-in for the host's XPsPredicateSpecBuilder: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

public class XPsPredicateSpecBuilder
{
	public static XPsPathSpec buildLeftPart(Path aPath, SchemaTypeName aSchemaTypeName, boolean aBoolean)
	{
		return null;
	}

	public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForFormulaRightPart(XPsPathSpec aXPsPathSpec, XPoAtomic aXPoAtomic, String aString)
	{
		return null;
	}

	/**
	 * Every builder here returns null; buildAND, for example, gives no AND spec joining its two
	 * atomic predicates.
	 */
	public static XPsAtomicPredicateSpec buildAtomicPredicateSpecForLiteralRightPart(XPsPathSpec aXPsPathSpec, XPoAtomic aXPoAtomic, String aString, boolean aBoolean)
	{
		return null;
	}

	public static XPsSpec build(String aString, TNode aTNode)
	{
		return null;
	}

	public static XPsPredicateSpec buildAND(XPsAtomicPredicateSpec aXPsAtomicPredicateSpec, XPsAtomicPredicateSpec aXPsAtomicPredicateSpec2)
	{
		return null;
	}
}
