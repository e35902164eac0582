// Stand-in for the host's XPsHelper: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsHelper
{
}
