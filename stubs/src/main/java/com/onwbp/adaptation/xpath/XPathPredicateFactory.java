// Stand-in for the host's XPathPredicateFactory: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathPredicateFactory
{
}
