// Stand-in for the host's UIExtensionWebComponent: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;

public class UIExtensionWebComponent
{
	public static final String SRC_MODEL_PATH_PARAMETER = "SRC_MODEL_PATH_PARAMETER";

	public static AccessPermission getAccessPermission(Object aContext, AdaptationTable aAdaptationTable)
	{
		return null;
	}

	public static void setExtensionButtons(UserServiceDisplayConfigurator anUserServiceDisplayConfigurator, com.onwbp.base.text.UserMessage anUserMessageRef, UserServiceEvent aSaveEvent, com.onwbp.base.text.UserMessage anUserMessageRef2, UserServiceEvent aRevertEvent)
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

		public static final String EXTENSION_EXPAND_BUTTON = null;

		public static final String FULLSCREEN_BUTTON_ID = null;

		public static final String EXTENSION_CONTENT = null;

		public static final String EXTENSION_HEADER = null;

		public static final String EXTENSION_WRAPPER_IN_FULLSCREEN = null;
	}

	public static boolean extensionHasFullscreenOption(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return false;
	}
}
