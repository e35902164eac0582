// Stand-in for the host's DisplayCursor: only the members this module calls.
package com.onwbp.base.text;

public class DisplayCursor<T>
{
	public boolean nextItem()
	{
		return false;
	}
	public boolean isCurrentValue()
	{
		return false;
	}
	public String formatCurrentValue()
	{
		return null;
	}
	public String displayCurrentValue()
	{
		return null;
	}
	public String formatValue(Object a)
	{
		return null;
	}
	public Object getCurrentValue()
	{
		return null;
	}
}
