// Stand-in for the host's MemberPath: only the members this module calls.
package com.valbenia.hierarchy;

public class MemberPath
{
	public MemberPath getParent()
	{
		return null;
	}

	public static MemberPath getRoot()
	{
		return null;
	}

	public static MemberPath build(Member aMember, Member aMember2)
	{
		return null;
	}

	public boolean isRoot()
	{
		return false;
	}

	public java.util.Iterator<com.valbenia.hierarchy.MemberPath> iterator()
	{
		return null;
	}

	public String format()
	{
		return null;
	}

	public static com.valbenia.hierarchy.MemberPath parse(Object aPath)
	{
		return null;
	}
}
