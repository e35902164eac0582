// Stand-in for the host's XPathJaxenAdapter: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.parser;

public class XPathJaxenAdapter
{
}
