// Stand-in for the host's CtbBeanService: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbBeanService
{
	public void setServiceParameters(java.util.Map<String,String> map)
	{
	}

	public void setConfirmationMessage(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public Object setLauncherDefinition(String string)
	{
		return null;
	}

	public String getJavaScriptCommand()
	{
		return null;
	}

	public com.valbenia.ui.UIHttpManagerComponent getManagerComponent()
	{
		return null;
	}

	public com.valbenia.ui.HesSelectionSpec getSelection()
	{
		return null;
	}

	public com.valbenia.service.ServiceKey getServiceKeyValue()
	{
		return null;
	}

	public boolean isService()
	{
		return false;
	}

	public void setServiceKey(String aString)
	{
	}

	public Object enableConfirmationMessage(boolean flag)
	{
		return null;
	}

	public java.util.Map<String, String> getServiceParameterMap()
	{
		return null;
	}

	public static final java.util.List<String> SELECTION_PARAMETERS = null;

	public String getLauncherDefinition()
	{
		return null;
	}

	public String getServiceKey()
	{
		return null;
	}

	public com.valbenia.ui.action.DisplayMode getDisplayMode()
	{
		return null;
	}

	public void setServiceKey(com.valbenia.service.ServiceKey serviceKey)
	{
	}
}
