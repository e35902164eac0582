// Stand-in for the host's XPathNavigatorForFormulaCheckAtSchemaCompilation: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.navigators;

public class XPathNavigatorForFormulaCheckAtSchemaCompilation
{
}
