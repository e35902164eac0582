// Stand-in for the host's XPsPredicateSpecBuilder: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsPredicateSpecBuilder
{
}
