// Stand-in for the host's StringEscapeUtils: only the members this module calls.
package com.onwbp.org.apache.commons.text;

public class StringEscapeUtils
{
}
