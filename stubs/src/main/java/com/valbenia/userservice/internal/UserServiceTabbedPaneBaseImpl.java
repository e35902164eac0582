// Stand-in for the host's UserServiceTabbedPaneBaseImpl: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceTabbedPaneBaseImpl implements com.valbenia.userservice.UserServiceTabbedPane
{
	public java.lang.String getId()
	{
		return null;
	}

	public java.lang.String getSelectedTabId()
	{
		return null;
	}

	public void selectTab(java.lang.String string)
	{
	}

	public void writePane(com.valbenia.userservice.UserServicePaneContext userServicePaneContext, com.valbenia.userservice.UserServicePaneWriter userServicePaneWriter)
	{
	}

	public com.valbenia.userservice.UserServiceTab newTab(com.valbenia.userservice.UserServicePane userServicePane)
	{
		return null;
	}

	public com.valbenia.userservice.UserServiceTab newTab(com.valbenia.userservice.ObjectKey objectKey, com.valbenia.schema.Path path)
	{
		return null;
	}

	public void addTab(com.valbenia.userservice.UserServiceTab userServiceTab)
	{
	}

	public void addAllTabs(java.util.List<com.valbenia.userservice.UserServiceTab> list)
	{
	}

	public void addAllTabs(com.valbenia.userservice.UserServiceTab... userServiceTabs)
	{
	}

	public com.valbenia.userservice.UserServiceTab newTab(java.lang.String string, com.valbenia.userservice.UserServicePane userServicePane)
	{
		return null;
	}

	public com.valbenia.userservice.UserServiceTab newTab(com.onwbp.base.text.UserMessage userMessage, com.valbenia.userservice.UserServicePane userServicePane)
	{
		return null;
	}

	public com.valbenia.userservice.UserServiceTab newTab(com.valbenia.ui.UIFormLabelSpec uIFormLabelSpec, com.valbenia.userservice.UserServicePane userServicePane)
	{
		return null;
	}

	public java.util.List<com.valbenia.userservice.UserServiceTab> newTabsFromPath(com.valbenia.userservice.ObjectKey objectKey, com.valbenia.schema.Path path)
	{
		return null;
	}
}
