/*
 * Turns a list of selected values into a filter predicate on one field, and reads such a predicate
 * back into values. getPredicate builds one atomic test per value: an is-null test for a null
 * entry, otherwise the schema type's equality operator on the formatted value. When there are
 * several values it joins them under OR, caches the result in predicate and returns it.
 * getPredicateSpec only reads that cache, so it is null until getPredicate or rebuildFromPredicate
 * has run. rebuildFromPredicate reverses the process, refilling criterionValue from the literal
 * right part of the atomic predicate or of each child.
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
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimpleFilterEnumerationCriterion implements SimpleFilterBean
{
    public static final Step criterionValueStep = Step.parse("criterionValue");
    /**
     * Values to match, where a null entry means the field must be null; when the list is empty,
     * getPredicate returns null.
     */
    private List<Object> criterionValue = new ArrayList<>();
    private XPsPredicateSpec predicate;

    @Override
    public XPsPredicateSpec getPredicateSpec()
    {
        return this.predicate;
    }

    @Override
    public XPsSpec getPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec, DisplayPolicyImpl displayPolicy)
    {
        XPsPredicateSpec defaultRoot;

        // With no value selected there is no predicate, and the cached predicate keeps whatever it
        // held before.
        if (criterionValue.size() == 0)
        {
            return null;
        }
        if (criterionValue.size() == 1)
        {
            XPsPredicateSpec predicateForValue = getPredicateForValue(this.criterionValue.get(0), schemaTypeName, leftPartSpec);
            this.predicate = predicateForValue;
        }
        else
        {
            // With values "A" and "B" this gives OR(field equals A, field equals B), so a row
            // matches when it equals any one selected value.
            defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_OR));

            for (Object aValue : this.criterionValue) {
                defaultRoot.addChild(getPredicateForValue(aValue, schemaTypeName, leftPartSpec));
            }

            this.predicate = defaultRoot;
        }

        return this.predicate;
    }

    private final XPsPredicateSpec getPredicateForValue(Object aValue, SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec)
    {
        XPsPredicateSpec numericPredicate;

        String literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(aValue, schemaTypeName);
        // A null value takes IS_NULL instead of an equality test; addCriterionValue turns a
        // missing right part back into a null entry, matching this case.
        XPoAtomic operator = (aValue == null ? XPoAtomic.IS_NULL : getEqualOperatorForType(schemaTypeName));
        numericPredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, operator, literalExpression, false);

        return numericPredicate;
    }

    private final XPoAtomic getEqualOperatorForType(SchemaTypeName schemaTypeName)
    {
       return XPoAtomic.getEqualOperator(schemaTypeName);
    }

    public String serialize()
    {
        return null;
    }

    public List<Object> getCriterionValue()
    {
        return criterionValue;
    }

    /**
     * Stores the caller's list itself, so later edits made through that reference change what
     * getPredicate sees.
     */
    public void setCriterionValue(List<Object> criterionValue)
    {
        this.criterionValue = criterionValue;
    }

    @Override
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec)
    {
        this.predicate = xpsPredicateSpec;
        // Starts from a fresh list so values from an earlier state are not kept.
        this.criterionValue = new ArrayList<>();
        if (this.predicate.isAtomic())
        {
            addCriterionValue((XPsAtomicPredicateSpec) this.predicate);
        }
        else
        {
           // A non-atomic predicate is read as the OR that getPredicate builds, so each child must
           // be atomic for the cast below.
           Iterator<XPsSpec> ite = this.predicate.getChildrenIterator();

            while (ite.hasNext())
            {
                addCriterionValue((XPsAtomicPredicateSpec)ite.next());
            }
        }
    }

    private void addCriterionValue(XPsAtomicPredicateSpec currentAtomicSpec)
    {
        XPsExpressionSpec rightPart = ((XPsAtomicPredicateSpec)currentAtomicSpec).getRightPart();

        if (rightPart != null)
        {
            // The literal text is stored, so a value rebuilt here is a String even when the value
            // first set was of another type.
            this.criterionValue.add(((XPsLiteralSpec)rightPart).getLiteralExpression());
        }
        else
        {
            this.criterionValue.add(null);
        }
    }

    /**
     * Ignores both arguments; this class rebuilds only through the one-argument overload.
     */
    @Override
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode tNode)
    {
    }
}
