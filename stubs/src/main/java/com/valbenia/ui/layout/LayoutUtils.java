// Stand-in for the host's LayoutUtils: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePane;
import java.util.Locale;
import java.util.function.Function;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.layout.resolved.ResolvedActionBar;
import com.valbenia.ui.layout.resolved.ResolvedButton;

public class LayoutUtils
{
	public static UserServicePane getUserServicePane(Object aObject, UserServiceDisplayConfigurator aUserServiceDisplayConfigurator, Locale aLocale)
	{
		return null;
	}

	public static void setActionBar(UserServiceDisplayConfigurator aConfigurator, ResolvedActionBar anActionBar, Function<ResolvedButton, UIButtonSpec> aButtonFactory)
	{
	}
}
