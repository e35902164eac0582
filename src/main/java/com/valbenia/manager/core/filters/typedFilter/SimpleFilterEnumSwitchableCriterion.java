/*
 * Filters an enumerated field in one of two modes chosen by inputMethodChoiceValue. Simple input
 * turns the chosen values in criterionValue into equality tests joined by OR, while advanced input
 * applies a string operator and value to the field. getPredicate dispatches on the mode, and each
 * builder stores its result in predicate for getPredicateSpec. The two-argument
 * rebuildFromPredicate reverses this: it decides the mode from whether any test is on the label,
 * then refills either the value list or the string operator and value.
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
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimpleFilterEnumSwitchableCriterion implements SimpleFilterBean
{

	/**
	 * Root node steps criterionValue and inputMethodChoiceValue.
	 */
	public static final Step criterionValueStep = Step.parse("criterionValue");
	public static final Step inputMethodChoiceStep = Step.parse("inputMethodChoiceValue");

	/**
	 * The two values of inputMethodChoiceValue compared in this class.
	 */
	public static final String SIMPLE_INPUT_STRING = "simpleInput";
	public static final String ADVANCED_INPUT_STRING = "advancedInput";

	/**
	 * Values may include null, which becomes an IS_NULL test; after a rebuild they are the literal
	 * strings, not typed values.
	 */
	private List<Object> criterionValue = new ArrayList<Object>();
	
	/**
	 * Starts in simple mode; a null or empty value counts as advanced, not simple.
	 */
	private String inputMethodChoiceValue = SIMPLE_INPUT_STRING;

	/**
	 * On the root node there are nodes named stringValue and stringOperator (advanced entry method).
	 */
	public final static Step stringStep = Step.parse("stringValue");
	public final static Step stringOperatorStep = Step.parse("stringOperator");

	/**
	 * String value on the criterion bean root node
	 */
	private String stringValue;

	/**
	 * String operator on the criterion bean root node
	 */
	private String stringOperator = XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE.toXML();

	/**
	 * Last predicate built by a getter or given to rebuildFromPredicate.
	 */
	private XPsPredicateSpec predicate;

	private void setXpAtomicPredicateSpec(XPsPathSpec leftPartSpec, XPoAtomic atomicOperator, XPsExpressionSpec rightPart)
	{
		this.predicate = new XPsAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);
	}

	public XPsPredicateSpec getPredicateSpec()
	{
		return this.predicate;
	}

	public XPsSpec getPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec,DisplayPolicyImpl displayPolicy)
	{
		// Only the exact SIMPLE_INPUT_STRING selects the enum path; any other value, including
		// null, goes to the string path.
		if (isSimpleInputSelected())
		{
			return getEnumPredicate(schemaTypeName, leftPartSpec);
		}
		
		return getStringPredicate(schemaTypeName, leftPartSpec);
		
	}

	public XPsSpec getEnumPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec)
	{
		// An empty list yields null and leaves predicate unchanged.
		if (criterionValue.size() == 0) {
			          return null;        
		}
		
		// A single value gives a bare atomic test, and two or more are joined under OR. Example:
		// values A and null give OR(equal A, IS_NULL).
		if (criterionValue.size() == 1) {
			XPsPredicateSpec predicateForValue = getEnumPredicateForValue(criterionValue.get(0), schemaTypeName, leftPartSpec);
			predicate = predicateForValue;	
		} else {
			         XPsPredicateSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_OR));
				          Iterator<Object> iterator = criterionValue.iterator();
				          while (iterator.hasNext()) {
							            Object aValue = iterator.next();
							            defaultRoot.addChild(getEnumPredicateForValue(aValue, schemaTypeName, leftPartSpec));
							         }
				          predicate = defaultRoot;
				      }

		return(predicate);
		
	}

	private final XPsPredicateSpec getEnumPredicateForValue(Object aValue, SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec) 
	{
		final String literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(aValue, schemaTypeName);
		// A null value gets IS_NULL instead of the type's equality operator.
		XPoAtomic operator = aValue == null ? XPoAtomic.IS_NULL : getEqualOperatorForType(schemaTypeName);		

		XPsPredicateSpec numericPredicate =XPsPredicateSpecBuilder
		.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, operator,literalExpression, false);
		
		return(numericPredicate);
		
	}
	
	public XPsSpec getStringPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec) 
	{

		String literalExpression = "";
		// Fallback test used when stringValue is null or blank: the field must be empty.
		XPsSpec stringValuePredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec,
				XPoAtomic.STRING_IS_EMPTY, literalExpression, false);

		// The operator token is always read as a string operator, whatever the field's schema
		// type.
		XPoAtomic atomicOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_STRING, stringOperator);
		// Blankness is checked on the trimmed value, but the untrimmed value is the one formatted.
		if (stringValue != null && !StringUtils.isEmpty(stringValue.trim())) 
		{
			literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(stringValue, SchemaTypeName.XS_STRING);
			stringValuePredicate = XPsPredicateSpecBuilder
			.buildAtomicPredicateSpecForLiteralRightPart(
					leftPartSpec, atomicOperator,
					literalExpression,false);
		}
		// The stored predicate always uses the parsed operator, even when the returned tree holds
		// the empty-string fallback.
		XPsExpressionSpec rightPart = new XPsStringSpec(literalExpression, false);
		setXpAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);
		// Operators without a right part return the stored atomic form directly.
		if (XPoAtomic.isNoRightPartOperatorXMLExpression(this.stringOperator)) 
		{
			return predicate;
		}
		else 
		{
			// Otherwise the value test is wrapped in a one-child AND, which is returned but not
			// stored in predicate.
			XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
			if (stringValuePredicate != null) 
			{
				defaultRoot.addChild(stringValuePredicate);
			}
			if (defaultRoot.getChildren().size() > 0) 
			{
				return defaultRoot;
			} 
			else 
			{
				return null;
			}
		}
	}

	private final XPoAtomic getEqualOperatorForType(SchemaTypeName schemaTypeName) 
	{
		return XPoAtomic.getEqualOperator(schemaTypeName);
	}

	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec) 
	{
		
	}

	public String serialize()
	{
		return null;
	}

	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode tNode)
	{
		this.predicate= xpsPredicateSpec;
		// A predicate counts as enum input unless some test is on the label; in that case the
		// string path and advanced mode are chosen.
		boolean isEnum = true;
		boolean isLogical = !this.predicate.isAtomic();
		if (isLogical)
		{
			Iterator<XPsSpec> ite =this.predicate.getChildrenIterator();
			while (ite.hasNext())
			{
				// Every child of a logical predicate must be atomic, since each is cast without a
				// check.
				XPsAtomicPredicateSpec atomicChild = (XPsAtomicPredicateSpec)ite.next();
				if (atomicChild.getLeftPart().isPredicateOnLabel())
				{
					isEnum = false;
					break;
				}
			}
		}
		else
		{
			XPsAtomicPredicateSpec atomicPredicate = (XPsAtomicPredicateSpec)this.predicate;
			if (atomicPredicate.getLeftPart().isPredicateOnLabel())
			{
				isEnum = false;
			}
			
		}
		
		// The enum branch leaves inputMethodChoiceValue as it is, while the string branch switches
		// it to advanced.
		if (isEnum)
		{
			rebuildEnumFromPredicate();
		}
		else
		{
			rebuildStringFromPredicate();
			this.inputMethodChoiceValue = ADVANCED_INPUT_STRING;
		}
		
			
	}
	
	private void  rebuildEnumFromPredicate()
	{
		// A fresh list replaces any earlier values.
		this.criterionValue = new ArrayList<Object>();
		if (this.predicate.isAtomic())
		{
			addCriterionValue((XPsAtomicPredicateSpec)this.predicate);
		}
		else
		{
			Iterator<XPsSpec> ite =this.predicate.getChildrenIterator();
			while (ite.hasNext())
			{
				addCriterionValue((XPsAtomicPredicateSpec)ite.next());
			}
		}
		
	}
	
	/**
	 * A logical predicate is read from its first child, which must be atomic.
	 */
	private void  rebuildStringFromPredicate()
	{ 
		XPsSpec spec = this.predicate;
		if (!this.predicate.isAtomic())
		{
			spec = this.predicate.getChildrenIterator().next();
		}
		XPsAtomicPredicateSpec atomicSpec = (XPsAtomicPredicateSpec)spec; 
		this.stringOperator = atomicSpec.getOperator().toXML();
		XPsExpressionSpec rightPart = atomicSpec.getRightPart();
		// A missing right part leaves stringValue at its previous value.
		if (rightPart != null)
		{
			this.stringValue = ((XPsLiteralSpec)rightPart).getLiteralExpression();	
		}
		
			
	}

	private void addCriterionValue(XPsAtomicPredicateSpec currentAtomicSpec)
	{
		XPsExpressionSpec rightPart = currentAtomicSpec.getRightPart();
		// A test without a right part, such as IS_NULL, is read back as a null value, matching how
		// getEnumPredicateForValue builds it.
		if (rightPart != null)
		{
			this.criterionValue.add(((XPsLiteralSpec)rightPart).getLiteralExpression());
		}
		else
		{
			this.criterionValue.add(null);
		}
	}
	
	public String getInputMethodChoiceValue()
	{
		return inputMethodChoiceValue;
	}

	public void setInputMethodChoiceValue(String inputMethodChoiceValue)
	{
		this.inputMethodChoiceValue = inputMethodChoiceValue;
	}

	public boolean isAdvancedInputMethodSelected()
	{
		return ADVANCED_INPUT_STRING.equals(this.inputMethodChoiceValue);
	}

	public List<Object> getCriterionValue()
	{
		return criterionValue;
	}

	public void setCriterionValue(List<Object> values)
	{
		this.criterionValue = values;
	}

	public void setStringOperator(String stringOperator)
	{
		this.stringOperator = stringOperator;
	}

	public String getStringOperator()
	{
		return this.stringOperator;
	}

	public void setStringValue(String string)
	{
		this.stringValue = string;
	}

	public String getStringValue()
	{
		return stringValue;
	}
		
	private boolean isSimpleInputSelected()
	{
		if (StringUtils.isEmpty(inputMethodChoiceValue))
		{
			return false;
		}
		return inputMethodChoiceValue.equals(SIMPLE_INPUT_STRING);	
	}
}
