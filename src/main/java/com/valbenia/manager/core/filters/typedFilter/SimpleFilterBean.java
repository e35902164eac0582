/*
 * Contract for a filter bean that turns its values into an XPath predicate and can be restored
 * from one, with or without the schema node it applies to.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.schema.SchemaTypeName;

public interface SimpleFilterBean {

	public XPsSpec getPredicate(SchemaTypeName typeName, XPsPathSpec operand, DisplayPolicyImpl displayPolicy);
	
	/**
	 * Rebuilds the bean from the given predicate.
	 * @param predicate
	 */
	public void rebuildFromPredicate(XPsPredicateSpec predicate);
	
	public void rebuildFromPredicate(XPsPredicateSpec predicate, TNode node);

	public XPsPredicateSpec getPredicateSpec();

}
