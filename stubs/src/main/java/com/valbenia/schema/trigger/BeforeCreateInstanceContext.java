// Stand-in for the host's BeforeCreateInstanceContext: only the members this module calls.
package com.valbenia.schema.trigger;

public class BeforeCreateInstanceContext
{

	public com.valbenia.service.ValueContextForUpdate getInstanceContextForUpdate()
	{
		return null;
	}
}
