// Stand-in for the host's XPsSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public interface XPsSpec
{
}
