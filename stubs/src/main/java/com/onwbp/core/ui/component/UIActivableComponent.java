// Stand-in for the host's UIActivableComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIActivableComponent extends com.onwbp.core.ui.component.UIComponent implements com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UIComponent getSubComponent()
	{
		return null;
	}
	public void setIsPrevalidating(boolean a)
	{
	}
	public String getInheritedWebName()
	{
		return null;
	}
	public boolean isInherited()
	{
		return false;
	}
	public void setStatus(String a)
	{
	}
	public String getNullButtonId()
	{
		return null;
	}
	public String getNullWebName()
	{
		return null;
	}

	public void setIsAJAXPrevalidating(boolean aBoolean)
	{
	}
}
