// Stand-in for the host's XPathEnhancedParameters: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathEnhancedParameters
{
}
