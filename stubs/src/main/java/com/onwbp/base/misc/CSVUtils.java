// Stand-in for the host's CSVUtils: only the members this module calls.
package com.onwbp.base.misc;

public class CSVUtils
{

	public static final String DEFAULT_ENCODING = null;
}
