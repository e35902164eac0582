// Stand-in for the host's AspectKey: only the members this module calls.
package com.onwbp.base.schema.path;

public class AspectKey extends com.valbenia.schema.Step
{
	private AspectKey(String name)
	{
		super(name);
	}

	public static AspectKey forName(String name)
	{
		return new AspectKey(name);
	}
}
