// Stand-in for the host's UIUserAvatar: only the members this module calls.
package com.valbenia.service.directory;

public class UIUserAvatar
{
	public static com.onwbp.core.ui.UIRichComponentAppender getUserAvatarComponent(com.valbenia.service.UserReference userReference, com.valbenia.service.directory.DirectoryHandler directoryHandler, java.util.Locale locale, boolean flag)
	{
		return null;
	}
}
