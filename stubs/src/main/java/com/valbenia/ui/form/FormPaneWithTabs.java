// Stand-in for the host's FormPaneWithTabs: only the members this module calls.
package com.valbenia.ui.form;

public class FormPaneWithTabs<T, U>
{
	public FormPaneWithTabs(java.lang.String string)
	{
	}

	public void setIsSubRootTabbedPane(boolean aBoolean)
	{
	}

	public void setIsRootTabbedPane(boolean aBoolean)
	{
	}

	public boolean isRootTabbedPane()
	{
		return false;
	}

	public java.lang.String getId()
	{
		return null;
	}

	public java.lang.String getSelectedTabId()
	{
		return null;
	}

	public void setSelectedTabId(java.lang.String string)
	{
	}

	public void write(com.valbenia.userservice.UserServicePaneWriter userServicePaneWriter, com.valbenia.userservice.internal.UserServiceWritingContextWrapper userServiceWritingContextWrapper)
	{
	}

	public void addTab(U tab)
	{
	}

	public void onWritePane(T t, com.valbenia.ui.form.internal.WritingContextWrapper writingContextWrapper)
	{
	}
}
