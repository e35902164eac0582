// Stand-in for the host's XPsFormulaSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsFormulaSpec
{
}
