/*
 * Turns a date bound and an operator token into a predicate on a date, time or dateTime field, and
 * reads a predicate back into them. The display-policy getPredicate resolves the operator from
 * dateOperator and widens equality on time and dateTime fields to a one-second range. Otherwise it
 * builds one atomic test, and it stores the result in xpsPredicateSpec for getPredicateSpec. The
 * other getPredicate skips that logic and formats the bound with an operator the caller gives.
 * rebuildFromPredicate restores dateOperator and dateBound from an atomic predicate.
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
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.util.Calendar;
import java.util.Date;

/**
 * SimpleFilterDateCriterion
 */
public final class SimpleFilterDateCriterion implements SimpleFilterBean
{
	/**
	 * Bean properties Steps
	 */
	public static final Step dateBoundStep = Step.parse("dateBound");
	public static final Step dateOperatorStep = Step.parse("dateOperator");

	/**
	 * First date bound
	 */
	private Date dateBound;

	/**
	 * Period option operator on the criterion bean root node
	 */
	private String dateOperator = XPoAtomic.DATE_EQUAL.toXML();

	
	
	/**
	 * Holds the predicate last built by the display-policy getPredicate or passed to
	 * rebuildFromPredicate.
	 */
	private XPsPredicateSpec xpsPredicateSpec;
	
	/**
	 * Set the first date bound.
	 * 
	 * @param firstDateBound
	 *            The first date bound to set.
	 */
	public void setDateBound(Date firstDateBound)
	{
		this.dateBound = firstDateBound;
	}

	/**
	 * Retrieve the first date bound.
	 * 
	 * @return the first date bound
	 */
	public Date getDateBound()
	{
		return dateBound;
	}

	 public String getDateOperator()
	{
		return this.dateOperator;
	}
	 
	public void setDateOperator(final String aPeriodOperator)
	{
		this.dateOperator = aPeriodOperator;
	}

	/**
	 * Builds the test straight from the caller's operator; it ignores dateOperator, does not
	 * truncate milliseconds and does not touch xpsPredicateSpec.
	 */
	public XPsSpec getPredicate(SchemaTypeName schemaTypeName,XPsPathSpec leftPartSpec,XPoAtomic xpoAtomicDefaultOperator)
	{
		
		final String literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(dateBound,
			schemaTypeName);
		
		return XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, 	xpoAtomicDefaultOperator, literalExpression, false);
	}
	
	public XPsSpec getPredicate(SchemaTypeName schemaTypeName,XPsPathSpec leftPartSpec, DisplayPolicyImpl aDisplayPolicy)
	{
		XPsSpec datePredicate =null;
		String literalExpression = "";
		
		
		// The operator token is resolved against the field's schema type.
		XPoAtomic atomicOperator = XPoAtomic.buildFromXMLToken(schemaTypeName, dateOperator);
		
		
		
		// Equality on a time or dateTime field matches a whole second; date fields fall through to
		// a plain test.
		if(this.dateBound != null && atomicOperator.isEqualOperator() && !SchemaTypeName.XS_DATE.equals(schemaTypeName))
		{
			//match the whole second of the bound, ignoring milliseconds
			Calendar cStart=Calendar.getInstance();
			cStart.setTime(new Date(dateBound.getTime()));
			cStart.set(Calendar.MILLISECOND, 0);
			Date start =cStart.getTime();
			
			Calendar cEnd=Calendar.getInstance();
			// Example: a bound of 10:15:30.750 gives a start of 10:15:30.000. Adding 1000 ms and
			// truncating gives an end of 10:15:31.000, so the AND below matches from start up to,
			// but excluding, end.
			cEnd.setTime(new Date(dateBound.getTime()+1000));
			cEnd.set(Calendar.MILLISECOND, 0);
			Date end =cEnd.getTime();
			
			String endExpression;
			
			// Time fields format only the clock part; any other non-date type is formatted as a
			// dateTime.
			if(schemaTypeName.equals(SchemaTypeName.XS_TIME))
			{
				literalExpression = XsFormats.SINGLETON.formatTime(start);
				endExpression = XsFormats.SINGLETON.formatTime(end);
			}
			else
			{
				literalExpression = XsFormats.SINGLETON.formatDateTime(start);
				endExpression = XsFormats.SINGLETON.formatDateTime(end);
			}
			
			XPsAtomicPredicateSpec startPredicate=(XPsAtomicPredicateSpec)XPsPredicateSpecBuilder
			.buildAtomicPredicateSpecForLiteralRightPart(
					leftPartSpec, XPoAtomic.DATE_AFTER_OR_EQUAL,
					literalExpression,false);
			
			XPsAtomicPredicateSpec endPredicate=(XPsAtomicPredicateSpec)XPsPredicateSpecBuilder
			.buildAtomicPredicateSpecForLiteralRightPart(
					leftPartSpec, XPoAtomic.DATE_BEFORE,
					endExpression,false);

			xpsPredicateSpec =XPsPredicateSpecBuilder
			.buildAND(startPredicate, endPredicate);
			
			return xpsPredicateSpec;
		}
		else if (this.dateBound != null)
		{			
			
			
			Calendar cal=Calendar.getInstance();
			cal.setTime(new Date(dateBound.getTime()));
			
			// Milliseconds are dropped before formatting so the literal carries whole seconds.
			cal.set(Calendar.MILLISECOND, 0);
			
			Date date =cal.getTime();


			// Text-search operators on date and dateTime fields get the display policy's user
			// format, while other operators use the XML formats. If the type is none of date,
			// dateTime or time, the literal stays empty.
			if (atomicOperator.isTextSearchPredicate() && SchemaTypeName.XS_DATE.equals(schemaTypeName))
			{
				literalExpression = aDisplayPolicy.formatTypeDate(date);
			}
			else if (atomicOperator.isTextSearchPredicate() && SchemaTypeName.XS_DATETIME.equals(schemaTypeName))
			{
				literalExpression = aDisplayPolicy.formatTypeDateTime(date);
			}
			else if(SchemaTypeName.XS_DATE.equals(schemaTypeName))
			{
				literalExpression = XsFormats.SINGLETON.formatDate(date);
			}
			else if(SchemaTypeName.XS_DATETIME.equals(schemaTypeName))
			{
				literalExpression = XsFormats.SINGLETON.formatDateTime(date);
			}
			else if(SchemaTypeName.XS_TIME.equals(schemaTypeName))
			{
				literalExpression = XsFormats.SINGLETON.formatTime(date);
			}			
			
			datePredicate = XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPartSpec, atomicOperator, literalExpression,false);
	
		}
		
		// The stored atomic predicate is built even when dateBound is null, with an empty literal
		// in that case.
		XPsExpressionSpec rightPart = new XPsStringSpec(literalExpression, false);
		xpsPredicateSpec = new XPsAtomicPredicateSpec(leftPartSpec, atomicOperator, rightPart);
		
		// Operators without a right part return the stored atomic form whatever the bound is.
		if (XPoAtomic.isNoRightPartOperatorXMLExpression(dateOperator))
		{
			return xpsPredicateSpec;
		}
		else if (datePredicate != null)
		{
			// The single test is wrapped in a one-child AND, which replaces the atomic form in
			// xpsPredicateSpec.
			XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
			defaultRoot.addChild(datePredicate);			
			xpsPredicateSpec = (XPsPredicateSpec) defaultRoot;
			
			return xpsPredicateSpec;
		}		
			
		
		// Reached when dateBound is null and the operator needs a right part; xpsPredicateSpec
		// then keeps the atomic form with the empty literal.
		return null;
	}
	
	public XPsPredicateSpec getPredicateSpec() 
	{
		return this.xpsPredicateSpec;
	}
	

	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec, TNode dateNode) 
	{
		this.xpsPredicateSpec= xpsPredicateSpec;		
		// The argument must be atomic, since it is cast without a check.
		XPsAtomicPredicateSpec atomicSpec = (XPsAtomicPredicateSpec)xpsPredicateSpec; 
		this.dateOperator = atomicSpec.getOperator().toXML();
		XPsExpressionSpec rightPart = atomicSpec.getRightPart();
		// A missing right part, as with no-right-part operators, leaves dateBound at its previous
		// value.
		if (rightPart != null)
		{			
			String dateValue = ((XPsLiteralSpec)rightPart).getLiteralExpression();
			// The literal is parsed with the node's own XS type, so dateNode must describe the
			// filtered field.
			this.dateBound =(Date)XsFormats.SINGLETON.parse(dateValue,dateNode.getXsTypeName());
						
				
		}
	}
	

	/**
	 * Leaves the state unchanged; restoring needs the node given to the two-argument overload.
	 */
	public void rebuildFromPredicate(XPsPredicateSpec xpsPredicateSpec) {
	}
}
