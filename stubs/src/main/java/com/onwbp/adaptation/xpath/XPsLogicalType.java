// Stand-in for the host's XPsLogicalType: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsLogicalType
{
}
