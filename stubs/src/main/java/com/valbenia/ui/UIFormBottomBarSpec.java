// Stand-in for the host's UIFormBottomBarSpec: only the members this module calls.
package com.valbenia.ui;

public class UIFormBottomBarSpec
{
	public void addActionBack(UIButtonSpecSubmit uIButtonSpecSubmit, boolean flag)
	{
	}

	public void addActionBack(UIButtonSpecLink uIButtonSpecLink)
	{
	}

	public void addActionInplace(UIButtonSpecSubmit uIButtonSpecSubmit)
	{
	}

	public void addActionForward(UIButtonSpec uIButtonSpec)
	{
	}

	public void addActionForward(UIButtonSpecSubmit uIButtonSpecSubmit, boolean flag)
	{
	}

	public void addActionBack(UIButtonSpec uIButtonSpec)
	{
	}

	public void addActionBack(UIButtonSpec uIButtonSpec, boolean flag)
	{
	}

	public void addActionForward(UIButtonSpec uIButtonSpec, boolean flag)
	{
	}

	public void addActionInplace(UIButtonSpec uIButtonSpec)
	{
	}

	public void enableProductInfo()
	{
	}

	public boolean isEmpty()
	{
		return false;
	}
	public boolean hasActionsInplace()
	{
		return false;
	}
	public java.util.Iterator<com.valbenia.ui.UIButtonSpec> getActionsInplaceIterator()
	{
		return null;
	}
	public boolean isProductInfoEnabled()
	{
		return false;
	}
	public boolean hasActionsBack()
	{
		return false;
	}
	public java.util.Iterator<com.valbenia.ui.UIButtonSpec> getActionsBackIterator()
	{
		return null;
	}
	public boolean isActionBackPreviousStep(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
	public boolean hasActionsForward()
	{
		return false;
	}
	public java.util.Iterator<com.valbenia.ui.UIButtonSpec> getActionsForwardIterator()
	{
		return null;
	}
	public boolean isActionForwardNextStep(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
}
