// Stand-in for the host's UIBrowserProperties: only the members this module calls.
package com.onwbp.boot;

public class UIBrowserProperties
{
	public static final String IE_FORCEIE8_PROPERTY_NAME = null;
}
