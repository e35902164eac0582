// Stand-in for the host's ReplicationUnitKey: only the members this module calls.
package com.valbenia.service.extensions;

public class ReplicationUnitKey
{
	public static ReplicationUnitKey forName(String string)
	{
		return null;
	}
}
