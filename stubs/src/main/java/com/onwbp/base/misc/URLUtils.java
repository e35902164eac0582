// Stand-in for the host's URLUtils: only the members this module calls.
package com.onwbp.base.misc;

public class URLUtils
{
}
