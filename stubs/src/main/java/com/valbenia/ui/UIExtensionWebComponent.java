// Stand-in for the host's UIExtensionWebComponent: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;

public class UIExtensionWebComponent
{
	public static final UIExtensionWebComponent SRC_MODEL_PATH_PARAMETER = null;

	public static AccessPermission getAccessPermission(UserServiceSetupObjectContext aUserServiceSetupObjectContext, AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public static void setExtensionButtons(UserServiceDisplayConfigurator anUserServiceDisplayConfigurator, UserMessageRef anUserMessageRef, UserServiceEvent aSaveEvent, UserMessageRef anUserMessageRef2, UserServiceEvent aRevertEvent)
	{
	}

	public static boolean isInExtensionFrame(com.onwbp.core.ui.UIBuilder aBuilder)
	{
		return false;
	}

	public static final class HTML_CONSTANTS
	{
		public static final String EXTENSION_CONTENT_AREA = null;

		public static final String EXTENSION_FOOTER = null;

		public static final String EXTENSION_FORM_BODY = null;
	}

	public static boolean extensionHasFullscreenOption(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return false;
	}
}
