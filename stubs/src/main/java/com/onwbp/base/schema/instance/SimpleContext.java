// Stand-in for the host's SimpleContext: only the members this module calls.
package com.onwbp.base.schema.instance;

public class SimpleContext
{
	public static Object getVoidSingleton()
	{
		return null;
	}
}
