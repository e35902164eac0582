// Stand-in for the host's XPoAtomic: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.valbenia.schema.SchemaTypeName;
import java.util.Locale;
import java.util.List;

public class XPoAtomic extends com.onwbp.adaptation.xpath.XPathOperator
{
	public boolean isNoRightPartOperator()
	{
		return false;
	}

	public boolean isNumeric()
	{
		return false;
	}

	public static XPoAtomic buildFromXMLToken(SchemaTypeName aSchemaTypeName, String aString)
	{
		return null;
	}

	public boolean isString()
	{
		return false;
	}

	public boolean isTextSearchPredicate()
	{
		return false;
	}

	public static XPoAtomic buildFromXMLToken(String aString)
	{
		return null;
	}

	public static boolean isRightPartRegexOperatorXMLExpression(String aString)
	{
		return false;
	}

	/**
	 * Every operator constant in this stub is a separate bare instance with a null xpathToken and
	 * all predicates false, so even STRING_EQUAL reports false from isEqualOperator and isString,
	 * unlike the real operators, which carry their own token and kind.
	 */
	public static final XPoAtomic BOOLEAN_EQUAL = new XPoAtomic();

	public static final XPoAtomic NUMERIC_EQUAL = new XPoAtomic();

	public static final XPoAtomic DATE_EQUAL = new XPoAtomic();

	public static final XPoAtomic STRING_EQUAL = new XPoAtomic();

	public static boolean isSupportedType(SchemaTypeName aSchemaTypeName)
	{
		return false;
	}

	public static boolean isNoRightPartOperatorXMLExpression(String aString)
	{
		return false;
	}

	public static final XPoAtomic STRING_CONTAINS_CASE_INSENSITIVE = new XPoAtomic();

	public boolean isWholeWord()
	{
		return false;
	}

	public static XPoAtomic getEqualOperator(SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String toLabel(Locale aLocale)
	{
		return null;
	}

	public boolean isEqualOperator()
	{
		return false;
	}
	public static final com.onwbp.adaptation.xpath.XPoAtomic IS_NULL = new com.onwbp.adaptation.xpath.XPoAtomic();
	public static final com.onwbp.adaptation.xpath.XPoAtomic IS_NOT_NULL = new com.onwbp.adaptation.xpath.XPoAtomic();
	public static final com.onwbp.adaptation.xpath.XPoAtomic STRING_IS_EMPTY_OR_NIL = new com.onwbp.adaptation.xpath.XPoAtomic();
	public static final com.onwbp.adaptation.xpath.XPoAtomic STRING_IS_NEITHER_EMPTY_NOR_NIL = new com.onwbp.adaptation.xpath.XPoAtomic();
	public static final com.onwbp.adaptation.xpath.XPoAtomic STRING_IS_EMPTY = new com.onwbp.adaptation.xpath.XPoAtomic();
	public static final com.onwbp.adaptation.xpath.XPoAtomic STRING_IS_NOT_EMPTY = new com.onwbp.adaptation.xpath.XPoAtomic();

	public static final XPoAtomic DATE_AFTER_OR_EQUAL = new XPoAtomic();

	public static final XPoAtomic DATE_BEFORE = new XPoAtomic();

	/**
	 * This stub leaves the operator lists null, where the real class supplies a list of operators.
	 */
	public static final List<XPoAtomic> NUMERIC_OPERATORS = null;

	public static final List<XPoAtomic> DATE_OPERATORS = null;

	public static final XPoAtomic STRING_CONTAINS_VALIDATION_MESSAGE = new XPoAtomic();

	public String xpathToken;

	public static final XPoAtomic STRING_CONTAINS_RECORD_LABEL = new XPoAtomic();

	public static final XPoAtomic HAS_VALIDATION_ITEM = new XPoAtomic();

	public static final XPoAtomic STRING_CONTAINS = new XPoAtomic();

	public static final XPoAtomic TEXT_SEARCH = new XPoAtomic();

	public static final XPoAtomic STRING_MATCHES = new XPoAtomic();

	public static final XPoAtomic STRING_MATCHES_CASE_INSENSITIVE = new XPoAtomic();

	public static final XPoAtomic STRING_EQUAL_CASE_INSENSITIVE = new XPoAtomic();

	public static final XPoAtomic STRING_STARTS_WITH = new XPoAtomic();

	public static final XPoAtomic STRING_STARTS_WITH_CASE_INSENSITIVE = new XPoAtomic();

	public static final XPoAtomic STRING_ENDS_WITH = new XPoAtomic();

	public static final XPoAtomic STRING_ENDS_WITH_CASE_INSENSITIVE = new XPoAtomic();

	public static final XPoAtomic STRING_CONTAINS_WHOLE_WORD = new XPoAtomic();

	public static final XPoAtomic STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE = new XPoAtomic();

	public static final XPoAtomic STRING_IS_DIFFERENT = new XPoAtomic();

	public static final XPoAtomic STRING_IS_DIFFERENT_CASE_INSENSITIVE = new XPoAtomic();

	public static java.util.List<XPoAtomic> getOperators(XPathDataType aDataType, com.valbenia.schema.SchemaTypeName aTypeName)
	{
		return null;
	}
}
