// Stand-in for the host's XPpAtomicStringEnhanced: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPpAtomicStringEnhanced
{
}
