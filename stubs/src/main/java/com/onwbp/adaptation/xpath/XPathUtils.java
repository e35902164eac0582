// Stand-in for the host's XPathUtils: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathUtils
{
}
