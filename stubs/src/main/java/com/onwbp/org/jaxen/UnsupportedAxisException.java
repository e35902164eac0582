// Stand-in for the host's UnsupportedAxisException: only the members this module calls.
package com.onwbp.org.jaxen;

public class UnsupportedAxisException
{
}
