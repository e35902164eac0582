// Stand-in for the host's XPathSyntaxException: only the members this module calls.
package com.onwbp.org.jaxen;

public class XPathSyntaxException
{
}
