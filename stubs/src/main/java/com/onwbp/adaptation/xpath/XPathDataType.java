// Stand-in for the host's XPathDataType: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.valbenia.schema.SchemaTypeName;

public class XPathDataType
{
	public static XPathDataType getTypeFromXsTypeName(SchemaTypeName aSchemaTypeName)
	{
		return null;
	}

	public String getToken()
	{
		return null;
	}
	public static final com.onwbp.adaptation.xpath.XPathDataType BOOLEAN = new com.onwbp.adaptation.xpath.XPathDataType();
	public static final com.onwbp.adaptation.xpath.XPathDataType DATE = new com.onwbp.adaptation.xpath.XPathDataType();
	public static final com.onwbp.adaptation.xpath.XPathDataType NUMERIC = new com.onwbp.adaptation.xpath.XPathDataType();
	public static final com.onwbp.adaptation.xpath.XPathDataType STRING = new com.onwbp.adaptation.xpath.XPathDataType();

	public static final XPathDataType HTML = new XPathDataType();
}
