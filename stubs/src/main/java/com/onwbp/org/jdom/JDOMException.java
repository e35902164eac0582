// Stand-in for the host's JDOMException: only the members this module calls.
package com.onwbp.org.jdom;

public class JDOMException
{
}
