// Stand-in for the host's LocationPath (the host's own jaxen location path, which keeps the path as written): only the members this module calls.
package com.onwbp.org.jaxen.expr;

public interface LocationPath extends org.jaxen.expr.LocationPath
{
	String getRawPath();
}
