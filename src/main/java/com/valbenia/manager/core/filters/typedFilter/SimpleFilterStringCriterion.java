/*
 * Turns a string value and an operator token into a predicate on one field, and reads them back
 * from a stored predicate. getPredicate defaults to an is-empty test and switches to the chosen
 * operator on the formatted value only when a value is present. Like the numeric criterion, it
 * always refreshes xpsPredicateSpec with an atomic predicate and returns that directly for
 * operators without a right part; otherwise it returns an AND wrapper. The one-argument
 * rebuildFromPredicate restores the operator and value. isHtmlString is only stored and read here.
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

public final class SimpleFilterStringCriterion implements SimpleFilterBean
{
    public static final Step stringValueStep = Step.parse("stringValue");
    public static final Step stringOperatorStep = Step.parse("stringOperator");
    private String stringValue;
    /**
     * Defaults to a case-insensitive contains test.
     */
    private String stringOperator = XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE.toXML();
    private XPsPredicateSpec xpsPredicateSpec;
    private boolean isHtmlString;

    public void setIsHtmlString(boolean isHtmlString)
    {
        this.isHtmlString = isHtmlString;
    }

    public boolean isHtmlString()
    {
        return this.isHtmlString;
    }

    public void setStringValue(String stringValue)
    {
        this.stringValue = stringValue;
    }

    public String getStringValue()
    {
        return this.stringValue;
    }

    public void setStringOperator(String stringOperator)
    {
        this.stringOperator = stringOperator;
    }

    public String getStringOperator()
    {
        return this.stringOperator;
    }

    @Override
    public XPsSpec getPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec, DisplayPolicyImpl displayPolicy)
    {
        String literalExpression = "";
        // Fallback used when no value is given, so the field is tested for emptiness instead of
        // being compared.
        XPsSpec stringValuePredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, XPoAtomic.STRING_IS_EMPTY, literalExpression, false);

        XPoAtomic atomicOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_STRING, this.stringOperator);

        boolean hasValueOrWhiteSpaces = false;

        if (this.stringValue != null)
        {
            // True for non-empty text and also for whitespace-only text, so a value of spaces is
            // still compared rather than replaced by the is-empty test; a null value leaves it
            // false.
            hasValueOrWhiteSpaces = (!StringUtils.isEmpty(this.stringValue) || StringUtils.isWhiteSpace(this.stringValue));
        }
        if (hasValueOrWhiteSpaces)
        {
            literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.stringValue, schemaTypeName);
            stringValuePredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, atomicOperator, literalExpression, false);
        }

        // Built even with no value, in which case the right part is empty text.
        XPsExpressionSpec rightPart = new XPsStringSpec(literalExpression, false);
        setXpAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);
        // Operators with no right part return the atomic predicate and skip the value check
        // entirely.
        if (XPoAtomic.isNoRightPartOperatorXMLExpression(this.stringOperator))
        {
            return this.xpsPredicateSpec;
        }

        // Create the logical predicate with "AND" logical operator
        XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));

        if (stringValuePredicate != null)
        {
            defaultRoot.addChild(stringValuePredicate);
        }

        // The AND holds the single value test or the is-empty test: value "abc" with the default
        // operator gives AND(field contains "abc" ignoring case), and a null value gives AND(field
        // is empty).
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

    @Override
    public XPsPredicateSpec getPredicateSpec()
    {
        return this.xpsPredicateSpec;
    }

    @Override
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec)
    {
        this.xpsPredicateSpec = xpsPredicateSpec;
        // The predicate must be atomic, with the value as a literal right part.
        XPsAtomicPredicateSpec atomicSpec = (XPsAtomicPredicateSpec)xpsPredicateSpec;
        this.stringOperator = atomicSpec.getOperator().toXML();
        XPsExpressionSpec rightPart = atomicSpec.getRightPart();

        // Without a right part, stringValue keeps whatever it held before.
        if (rightPart != null)
        {
            this.stringValue = ((XPsLiteralSpec)rightPart).getLiteralExpression();
        }
    }

    /**
     * Ignores its arguments, since strings need no node type to rebuild.
     */
    @Override
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode aNode)
    {
    }
}
