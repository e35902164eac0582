// Stand-in for the host's StringUtils: only the members this module calls.
package com.onwbp.org.apache.axis.utils;

public class StringUtils
{
}
