// Stand-in for the host's XPsConditionalSpecBuilder: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsConditionalSpecBuilder
{
}
