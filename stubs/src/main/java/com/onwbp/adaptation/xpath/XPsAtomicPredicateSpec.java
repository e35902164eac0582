// Stand-in for the host's XPsAtomicPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsAtomicPredicateSpec implements com.onwbp.adaptation.xpath.XPsPredicateSpec, com.onwbp.adaptation.xpath.XPsSpec
{
}
