/*
 * Turns a numeric bound and a comparison operator token into a predicate on one field, and reads
 * them back from a stored predicate. getPredicate parses the operator, formats the bound for the
 * schema type, and always refreshes xpsPredicateSpec with an atomic predicate whose right part is
 * the number text. Operators that take no right part return that atomic predicate. Other operators
 * return an AND holding a builder-made predicate with the same parts, or null when no bound is
 * set. rebuildFromPredicate with a node restores the operator and parses the bound using the
 * node's type.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsLiteralSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsNumberSpec;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilder;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

public final class SimpleFilterNumericCriterion implements SimpleFilterBean
{
    public static final Step numericStep = Step.parse("numericBound");
    public static final Step numericOperatorStep = Step.parse("numericOperator");

    private Number numericBound;
    /**
     * Defaults to numeric equality, so a bean with only a bound set filters for equal values.
     */
    private String numericOperator = XPoAtomic.NUMERIC_EQUAL.toXML();
    private XPsPredicateSpec xpsPredicateSpec;

    public Number getNumericBound()
    {
        return numericBound;
    }

    public void setNumericBound(Number numericBound)
    {
        this.numericBound = numericBound;
    }

    public void setNumericOperator(String numericOperator)
    {
        this.numericOperator = numericOperator;
    }

    public String getNumericOperator()
    {
        return numericOperator;
    }

    @Override
    public XPsSpec getPredicate(SchemaTypeName schemaTypeName, XPsPathSpec leftPartSpec, DisplayPolicyImpl displayPolicy)
    {
        XPsSpec numericPredicate = null;
        String literalExpression = "";
        // The token is parsed against the integer type whatever schemaTypeName is; schemaTypeName
        // is used only to format the bound.
        XPoAtomic atomicOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_INT, numericOperator);

        if (numericBound != null)
        {
            literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(numericBound, schemaTypeName);
            numericPredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, atomicOperator, literalExpression, false);
        }

        // Runs even without a bound, in which case xpsPredicateSpec holds empty number text;
        // getPredicateSpec returns it either way.
        XPsExpressionSpec rightPart = new XPsNumberSpec(literalExpression);
        setXpAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);

        // Operators with no right part need no bound, so the atomic predicate is returned even
        // when numericBound is null.
        if (XPoAtomic.isNoRightPartOperatorXMLExpression(this.numericOperator))
        {
            return this.xpsPredicateSpec;
        }

        // For example, a bound of 5 with the equality token gives AND(field equals the formatted
        // 5), while no bound with an operator that needs one gives null.
        if (numericPredicate != null)
        {
            // Create the logical predicate with "AND" logical operator
            XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
            defaultRoot.addChild(numericPredicate);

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
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode numericNode)
    {
        this.xpsPredicateSpec = xpsPredicateSpec;
        // The predicate must be atomic, as built by getPredicate.
        XPsAtomicPredicateSpec atomicSpec = (XPsAtomicPredicateSpec) xpsPredicateSpec;
        this.numericOperator = atomicSpec.getOperator().toXML();
        XPsExpressionSpec rightPart = atomicSpec.getRightPart();

        if (rightPart != null)
        {
            String numericValue = ((XPsLiteralSpec) rightPart).getLiteralExpression();
            // The literal is parsed with the node's schema type and cast to Number, so the node
            // must be numeric; without a right part, numericBound keeps its earlier value.
            this.numericBound = ((Number) XsFormats.SINGLETON.parse(numericValue, numericNode.getXsTypeName()));
        }
    }

    /**
     * Does nothing, since rebuilding the bound needs a node type to parse it.
     */
    @Override
    public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec)
    {
    }
}
