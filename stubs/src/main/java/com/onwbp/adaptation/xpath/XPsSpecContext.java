// Stand-in for the host's XPsSpecContext: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsSpecContext
{
}
