// Stand-in for the host's UnitOfWorkHelper: only the members this module calls.
package com.onwbp.adaptation;

public class UnitOfWorkHelper
{
	public static java.lang.String getStringFor(com.onwbp.adaptation.UnitOfWork unitOfWork, com.onwbp.base.text.DisplayPolicyImpl displayPolicyImpl)
	{
		return null;
	}

	public static String getStringFor(com.onwbp.adaptation.UowError anUowError, com.onwbp.base.text.DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public static String getStringFor(com.valbenia.service.OperationException operationException, com.onwbp.base.text.DisplayPolicy displayPolicy)
	{
		return null;
	}
}
