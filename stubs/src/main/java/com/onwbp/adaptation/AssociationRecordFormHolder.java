// Stand-in for the host's AssociationRecordFormHolder: only the members this module calls.
package com.onwbp.adaptation;

public class AssociationRecordFormHolder extends com.onwbp.adaptation.AbstractRecordFormHolder
{

	public com.valbenia.userservice.schema.UserServiceAssociationRecordFormFactory getUserServiceFactory()
	{
		return null;
	}
}
