// Stand-in for the host's XPsLogicalPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsLogicalPredicateSpec implements com.onwbp.adaptation.xpath.XPsPredicateSpec, com.onwbp.adaptation.xpath.XPsSpec
{
}
