// Stand-in for the host's XPoAtomic: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPoAtomic
{
}
