// Stand-in for the host's UserServiceTypedExtensionsHelper: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceTypedExtensionsHelper
{
	public static java.lang.String buildTypedObjectKey(com.valbenia.userservice.ObjectKey objectKey)
	{
		return null;
	}

	public static void unregisterAllExtensionEntries(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext context)
	{
	}
}
