// Stand-in for the host's SAXPathException: only the members this module calls.
package com.onwbp.org.jaxen.saxpath;

public class SAXPathException
{
}
