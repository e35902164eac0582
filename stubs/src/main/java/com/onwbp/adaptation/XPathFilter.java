// Stand-in for the host's XPathFilter: only the members this module calls.
package com.onwbp.adaptation;

public class XPathFilter
{
}
