// Stand-in for the host's UserServiceWriter: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceWriter extends com.valbenia.ui.UIComponentWriter, com.valbenia.userservice.UserServiceResourceLocator
{
	default com.valbenia.ui.UIButtonSpecJSAction buildButtonPreview(com.valbenia.ui.UIHttpManagerComponent uIHttpManagerComponent)
	{
		return null;
	}

	default void addButton(com.valbenia.ui.UIButtonSpec uIButtonSpec)
	{
	}
}
