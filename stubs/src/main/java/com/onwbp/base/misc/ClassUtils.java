// Stand-in for the host's ClassUtils: only the members this module calls.
package com.onwbp.base.misc;

public class ClassUtils
{
}
