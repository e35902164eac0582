// Stand-in for the host's XPsConditionalExpressionSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsConditionalExpressionSpec implements com.onwbp.adaptation.xpath.XPsSpec
{
}
