// Stand-in for the host's UIActivableComponent: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.path.ParameterName;

public class UIActivableComponent extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UIComponentChangingValue getSubComponent()
	{
		return null;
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

	public UIActivableComponent()
	{
	}

	public UIActivableComponent(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, com.onwbp.base.validation.ValidationContext aContext, com.onwbp.core.ui.component.UIComponentChangingValue anEditor)
	{
	}
}
