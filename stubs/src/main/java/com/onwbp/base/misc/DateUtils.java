// Stand-in for the host's DateUtils: only the members this module calls.
package com.onwbp.base.misc;

public class DateUtils
{
}
