// Stand-in for the host's XPathPredicateFilter: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathPredicateFilter implements com.onwbp.adaptation.AdaptationFilter
{
}
