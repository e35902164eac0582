// Stand-in for the host's XPsSpecHelper: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsSpecHelper
{
}
