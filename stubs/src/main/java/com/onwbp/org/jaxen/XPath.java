// Stand-in for the host's XPath (the host's own jaxen XPath, which also checks the paths of a formula): only the members this module calls.
package com.onwbp.org.jaxen;

import java.util.List;

import org.jaxen.saxpath.SAXPathException;

public interface XPath extends org.jaxen.XPath
{
	void checkPaths(Object contextNode) throws SAXPathException;

	void getPaths(List<String> paths);
}
