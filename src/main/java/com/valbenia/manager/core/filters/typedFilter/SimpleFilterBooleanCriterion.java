/*
 * Turns a list of chosen boolean states (true, false, not assigned) into an OR predicate over a
 * field, and reads such a predicate back into that list. getPredicate builds one atomic child for
 * each chosen state. As a side effect it stores a single atomic predicate whose right part is the
 * comma-joined localized labels, and getPredicateSpec then returns that stored predicate.
 * rebuildFromPredicate works the other way: it replaces both the stored predicate and the choice
 * list from an atomic or logical predicate.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsLiteralSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilder;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsStringSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimpleFilterBooleanCriterion implements SimpleFilterBean
{
	public static final Step booleanChoicesStep = Step.parse("booleanChoicesValue");

	public static final String TRUE_STRING = Boolean.TRUE.toString();
	public static final String FALSE_STRING = Boolean.FALSE.toString();
	/**
	 * Choice marker for the undefined state; unlike the other two it is not a boolean literal, and
	 * it maps to an IS_NULL test.
	 */
	public static final String NA_STRING = "notAssigned";

	/**
	 * Holds any of TRUE_STRING, FALSE_STRING and NA_STRING, and must be non-null when getPredicate
	 * runs. Duplicates have no extra effect because only presence is tested.
	 */
	private List<String> booleanChoicesValue;

	/**
	 * Set by getPredicate to the label-based predicate, and by rebuildFromPredicate to the
	 * predicate it was given.
	 */
	private XPsPredicateSpec xpsPredicateSpec;

	public void setBooleanChoicesValue(List<String> booleanChoicesValue)
	{
		this.booleanChoicesValue = booleanChoicesValue;
	}

	public List<String> getBooleanChoicesValue()
	{
		return booleanChoicesValue;
	}

	public XPsSpec getPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec,DisplayPolicyImpl displayPolicy)
	{
		XPsSpec truePredicate = null;
		XPsSpec falsePredicate = null;
		XPsSpec nullPredicate = null;
		// These are presence tests only, so the order of the list has no effect: children and
		// labels always come out as true, then false, then undefined.
		final boolean hasTrueFilter = this.booleanChoicesValue.indexOf(TRUE_STRING) >= 0;
		final boolean hasFalseFilter = this.booleanChoicesValue.indexOf(FALSE_STRING) >= 0;
		final boolean hasUndefinedFilter = this.booleanChoicesValue.indexOf(NA_STRING) >= 0;

		String literalExpression = "";

		String trueLabel = displayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Boolean_Label_True());
		String falseLabel = displayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Boolean_Label_False());
		String nullLabel = displayPolicy.formatUserMessage(EbxMessages.get_Filter_Ssf_Boolean_Label_Undefined());

		if (hasTrueFilter)
		{
			// The true literal is formatted for the field's schema type rather than taken as
			// TRUE_STRING.
			final String trueLiteralExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(
				Boolean.TRUE,  schemaTypeName);
			truePredicate =XPsPredicateSpecBuilder
					.buildAtomicPredicateSpecForFormulaRightPart(
							leftPartSpec, XPoAtomic.BOOLEAN_EQUAL,
							trueLiteralExpression);
		}

		if (hasFalseFilter)
		{
			final String falseLiteralExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(
				Boolean.FALSE, schemaTypeName);
			falsePredicate =XPsPredicateSpecBuilder
			.buildAtomicPredicateSpecForFormulaRightPart(
					leftPartSpec, XPoAtomic.BOOLEAN_EQUAL,
					falseLiteralExpression);
		}

		if (hasUndefinedFilter)
		{
			// IS_NULL needs no right part, so an empty literal is passed.
			nullPredicate =XPsPredicateSpecBuilder
			.buildAtomicPredicateSpecForFormulaRightPart(
					leftPartSpec, XPoAtomic.IS_NULL,"");
		}


		// A comma is added only before the second and later labels; choices true and notAssigned
		// give the true label, a comma, then the undefined label.
		if (hasTrueFilter)
			literalExpression += StringUtils.isEmpty(literalExpression)?trueLabel:", "+trueLabel;

		if (hasFalseFilter)
			literalExpression += StringUtils.isEmpty(literalExpression)?falseLabel:", "+falseLabel;

		if (hasUndefinedFilter)
			literalExpression += StringUtils.isEmpty(literalExpression)?nullLabel:", "+nullLabel;

		// The label text becomes the right part of the stored predicate that getPredicateSpec
		// returns; it is separate from the OR tree returned below.
		XPsExpressionSpec rightPart = new XPsStringSpec(literalExpression, false);
		setXpAtomicPredicateSpec(leftPartSpec, XPoAtomic.BOOLEAN_EQUAL, rightPart);
		XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_OR));

		if (truePredicate != null)
		{
			defaultRoot.addChild(truePredicate);
		}

		if (falsePredicate != null)
		{
			defaultRoot.addChild(falsePredicate);
		}
		
		if (nullPredicate != null)
		{
			defaultRoot.addChild(nullPredicate);
		}
		// An empty or unrecognised choice list yields no children and thus null, though the stored
		// label predicate has still been replaced.
		if (defaultRoot.getChildren().size() > 0)
		{
			return defaultRoot;
		}
		
		return null;
	}
		
	private void setXpAtomicPredicateSpec(XPsPathSpec leftPartSpec, XPoAtomic atomicOperator, XPsExpressionSpec rightPart)
	{	
		this.xpsPredicateSpec = new XPsAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);		
	}
		
	public XPsPredicateSpec getPredicateSpec() 
	{
		return this.xpsPredicateSpec;
	}
		
	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec) 
	{
		this.xpsPredicateSpec= xpsPredicateSpec;
		// The list is rebuilt from scratch, so earlier choices do not survive.
		this.booleanChoicesValue = new ArrayList<String>();
		
		if (xpsPredicateSpec.isAtomic())
		{
			addAtomicValue((XPsAtomicPredicateSpec)xpsPredicateSpec);	
		}
		else
		{
			// Anything not atomic is cast to a logical predicate, so the argument must be one of
			// these two kinds.
			addMultipleValues((XPsLogicalPredicateSpec)xpsPredicateSpec);	
		}
	}
		
	private void addMultipleValues(XPsLogicalPredicateSpec xpsPredicateSpec)
	{	
		Iterator<XPsSpec> valuesIt = xpsPredicateSpec.getChildrenIterator();
			
		while (valuesIt.hasNext())
		{
			XPsPredicateSpec currentSpec = (XPsPredicateSpec)valuesIt.next();
			// Nested logical children are skipped.
			if (currentSpec.isAtomic())
			{
				addAtomicValue((XPsAtomicPredicateSpec)currentSpec);	
			}
		}

	}
		
	private void addAtomicValue(XPsAtomicPredicateSpec xpsAtomicSpec)
	{
		// An operator without a right part, such as IS_NULL, is read back as the undefined choice.
		if (xpsAtomicSpec.getOperator().isNoRightPartOperator())
		{
			this.booleanChoicesValue.add(NA_STRING);
		}
		else
		{
			String currentRightPart = ((XPsLiteralSpec) xpsAtomicSpec.getRightPart()).getLiteralExpression();
			// Only literals exactly equal to TRUE_STRING or FALSE_STRING are kept; any other
			// literal is dropped.
			if( TRUE_STRING.equals(currentRightPart) || FALSE_STRING.equals(currentRightPart))
			{
				this.booleanChoicesValue.add(currentRightPart);
			}
		}
	}

	/**
	 * Leaves the state unchanged; only the single-argument overload restores the choices.
	 */
	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode node)
	{
	}
}
