// Stand-in for the host's CollectionUtils: only the members this module calls.
package com.onwbp.base.misc;

import java.util.Map;
import java.util.List;

public class CollectionUtils
{
	public static Object modifiableMapOrNull(Map aMap)
	{
		return null;
	}

	public static <T> List<T> unmodifiableListOrNull(List<? extends T> list)
	{
		return null;
	}
}
