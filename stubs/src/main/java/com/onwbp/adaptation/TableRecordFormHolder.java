// Stand-in for the host's TableRecordFormHolder: only the members this module calls.
package com.onwbp.adaptation;

public class TableRecordFormHolder extends com.onwbp.adaptation.AbstractRecordFormHolder
{

	public com.valbenia.userservice.schema.UserServiceRecordFormFactory getUserServiceFactory()
	{
		return null;
	}
}
