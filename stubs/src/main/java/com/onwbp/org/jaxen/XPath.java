// Stand-in for the host's XPath: only the members this module calls.
package com.onwbp.org.jaxen;

public class XPath
{
}
