// Stand-in for the host's CollectionUtils: only the members this module calls.
package com.onwbp.base.misc;

public class CollectionUtils
{
}
