// Stand-in for the host's XPathNavigatorForFormulaCheckAtSchemaCompilation: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.navigators;

import com.onwbp.org.jaxen.XPath;
import com.onwbp.base.schema.definition.Type;

public class XPathNavigatorForFormulaCheckAtSchemaCompilation
{
	public XPath parseXPath(String string)
	{
		return null;
	}

	public Object generateSampleValueForSimpleType(Type type, int index)
	{
		return null;
	}
}
