// Stand-in for the host's XPsAtomicPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

public class XPsAtomicPredicateSpec implements com.onwbp.adaptation.xpath.XPsPredicateSpec, com.onwbp.adaptation.xpath.XPsSpec
{
	/**
	 * Both constructors discard their arguments, so every getter below returns null whatever
	 * operator or parts were passed, unlike the real spec, which returns what it was built with.
	 */
	public XPsAtomicPredicateSpec(XPoAtomic anOperator, XPsExpressionSpec aLeftPart, XPsExpressionSpec aRightPart)
	{
	}

	public XPsAtomicPredicateSpec(XPsPathSpec aXPsPathSpec, XPoAtomic aXPoAtomic, Object anObject)
	{
	}

	public XPoAtomic getOperator()
	{
		return null;
	}

	public XPsExpressionSpec getRightPart()
	{
		return null;
	}

	public Path getPath()
	{
		return null;
	}

	public XPathEnhancedParameters getParameters()
	{
		return null;
	}

	public XPsPathSpec getLeftPart()
	{
		return null;
	}

	public XPsExpressionSpec getOptionalRightPart()
	{
		return null;
	}

	public SchemaTypeName getSchemaTypeName()
	{
		return null;
	}
}
