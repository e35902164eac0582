// Stand-in for the host's XPathAtomicPredicate: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathAtomicPredicate extends com.onwbp.adaptation.xpath.XPathPredicateFilter implements com.onwbp.adaptation.xpath.XPpLogicalNOT
{
}
