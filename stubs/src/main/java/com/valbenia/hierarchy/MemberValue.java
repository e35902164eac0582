// Stand-in for the host's MemberValue: only the members this module calls.
package com.valbenia.hierarchy;

public class MemberValue
{
	public boolean isRecordKey()
	{
		return false;
	}

	public boolean isProperty()
	{
		return false;
	}
}
