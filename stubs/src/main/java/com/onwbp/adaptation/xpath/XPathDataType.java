// Stand-in for the host's XPathDataType: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathDataType
{
}
