// Stand-in for the host's TextUtils: only the members this module calls.
package com.onwbp.base.misc;

public class TextUtils
{
}
