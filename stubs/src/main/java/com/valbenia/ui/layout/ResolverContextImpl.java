// Stand-in for the host's ResolverContextImpl: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.ui.UIResourceLocator;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.Profile;
import java.util.Locale;
import java.util.List;

public class ResolverContextImpl
{
	public void setCreatingRecord(boolean bValue)
	{
	}

	public void setDuplicatingRecord(boolean bValue)
	{
	}

	public void setSession(com.valbenia.service.Session aSession)
	{
	}

	public void setResourceLocator(UIResourceLocator aUIResourceLocator)
	{
	}

	public void setDefaultModuleForResources(String aString)
	{
	}

	public void setButtonDefaultLabelSave(UserMessage aUserMessage)
	{
	}

	public void setButtonDefaultLabelClose(UserMessage aUserMessage)
	{
	}

	public void setButtonDefaultLabelSaveAndClose(UserMessage aUserMessage)
	{
	}

	public void setButtonDefaultLabelRevert(UserMessage aUserMessage)
	{
	}

	public void setButtonDefaultLabelPrevious(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void setButtonDefaultLabelNext(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public Object setCanRevert(boolean bValue)
	{
		return null;
	}

	public void setCanSave(boolean bValue)
	{
	}

	public void setCanClose(boolean bValue)
	{
	}

	public void setCanSaveAndClose(boolean bValue)
	{
	}

	public boolean isUserInRole(Profile aProfile)
	{
		return false;
	}

	public Locale getLocale()
	{
		return null;
	}

	public String getInputParameter(String name)
	{
		return null;
	}

	public List<String> getMessagesForException(ResolutionException e)
	{
		return null;
	}
}
