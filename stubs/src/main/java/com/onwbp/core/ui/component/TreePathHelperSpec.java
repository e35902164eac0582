// Stand-in for the host's TreePathHelperSpec: only the members this module calls.
package com.onwbp.core.ui.component;

public class TreePathHelperSpec
{
	public void setSuffixValue(String string)
	{
	}

	public void setPrefixValue(String string)
	{
	}
	public String getSourceComponentId()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getButtonTitle()
	{
		return null;
	}
	public String getPrefixValue()
	{
		return null;
	}
	public String getSuffixValue()
	{
		return null;
	}
	public boolean isConcatValue()
	{
		return false;
	}

	public TreePathHelperSpec()
	{
	}

	public TreePathHelperSpec(String aString, Object aObject)
	{
	}
}
