// Stand-in for the host's XPpLogicalNOT: only the members this module calls.
package com.onwbp.adaptation.xpath;

public interface XPpLogicalNOT
{
}
