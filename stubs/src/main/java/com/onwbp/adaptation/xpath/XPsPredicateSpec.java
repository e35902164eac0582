// Stand-in for the host's XPsPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public interface XPsPredicateSpec extends com.onwbp.adaptation.xpath.XPsSpec
{
}
