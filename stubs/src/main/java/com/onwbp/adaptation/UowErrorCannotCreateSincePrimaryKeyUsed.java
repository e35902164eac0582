// Stand-in for the host's UowErrorCannotCreateSincePrimaryKeyUsed: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.table.CfOccurrence;

public class UowErrorCannotCreateSincePrimaryKeyUsed extends com.valbenia.service.OperationException
{
	public CfOccurrence getExistingRecord()
	{
		return null;
	}
}
