// Stand-in for the host's XPsPathSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsPathSpec
{
}
