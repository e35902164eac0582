// Stand-in for the host's UserServiceContextBridge: only the members this module calls.
package com.valbenia.userservice.internal;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.ObjectKey;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.schema.Path;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public class UserServiceContextBridge
{
	public static UIBuilder getUIBuilder(UserServiceValidateContext<?> userServiceValidateContext)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(UserServiceSetupDisplayContext<?> userServiceSetupDisplayContext)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(UserServiceEventContext userServiceEventContext)
	{
		return null;
	}

	public static CfContentHolder getContentHolder(UserServiceValidateContext<?> userServiceValidateContext, ObjectKey objectKey)
	{
		return null;
	}

	public static CfContentHolderForUpdate getContentHolder(UserServiceEventContext userServiceEventContext, ObjectKey objectKey)
	{
		return null;
	}

	public static CfContentHolder getContentHolder(UserServiceAjaxContext userServiceAjaxContext, ObjectKey objectKey)
	{
		return null;
	}

	public static UserServicePaneWriter getWriter(UserServiceAjaxResponse userServiceAjaxResponse)
	{
		return null;
	}

	public static ObjectKey getObjectKey(UserServiceAjaxContext userServiceAjaxContext, Path path)
	{
		return null;
	}

	public static com.valbenia.userservice.UserServiceEventOutcome nextCloseIfNotPopup(String string)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(UserServiceAjaxContext aUserServiceAjaxContext)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(UserServiceSetupObjectContext aUserServiceSetupObjectContext)
	{
		return null;
	}

	public static UIBuilder getUIBuilder(com.valbenia.userservice.UserServiceInitializeContext<?> userServiceInitializeContext)
	{
		return null;
	}
}
