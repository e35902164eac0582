// Stand-in for the host's OToString: only the members this module calls.
package com.onwbp.base.misc;

public class OToString
{
}
