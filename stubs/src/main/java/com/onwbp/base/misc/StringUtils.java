// Stand-in for the host's StringUtils: only the members this module calls.
package com.onwbp.base.misc;

public class StringUtils
{
}
