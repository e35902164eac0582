// Stand-in for the host's QuickSearchFilter: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class QuickSearchFilter extends com.onwbp.adaptation.xpath.XPathPredicateFilter
{
}
