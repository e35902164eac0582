// Stand-in for the host's _PathServices: only the members this module calls.
package com.onwbp.base.schema.path;

import com.valbenia.schema.Path;

public class _PathServices
{
	public static Path getObjectPath(Path path)
	{
		return null;
	}

	public static boolean isCfNodeForKey(com.valbenia.schema.Step step)
	{
		return false;
	}

	public static String getCfNodeIdFor(Path path)
	{
		return null;
	}
	public static boolean isCfNode(com.valbenia.schema.Path a)
	{
		return false;
	}
	public static com.valbenia.schema.Path getFormNodePath(com.valbenia.schema.Path a)
	{
		return null;
	}
	public static String getCfNodeIdFor(Object a)
	{
		return null;
	}
	public static com.valbenia.schema.Path getPathWithoutCfKeyIfAny(Object a)
	{
		return null;
	}

	public static Path getCfPathFor(String string, Object object, Path path)
	{
		return null;
	}
	public static com.onwbp.base.schema.path.AspectKey getCfKeyWithId(String a, String b)
	{
		return null;
	}

	public static final _PathServices CF_ID_NOT_MANAGED_INSTANCE = new _PathServices();

	public static final _PathServices CF_ID_NOT_MANAGED_OCCURRENCE = new _PathServices();

	public static com.valbenia.schema.Path getPathWithoutCfKey(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public static com.valbenia.schema.Path getCfPathForActual(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public static com.valbenia.schema.Path cleanCfPath(com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
