// Stand-in for the host's UITableFilterResponseContext: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.adaptation.AdaptationTable;
import java.util.Locale;

public class UITableFilterResponseContext
{
	public void add(String aString)
	{
	}

	public void addSafeAttribute(String aString, String aString2)
	{
	}

	public void addSafeInnerHTML(UserMessageRef anUserMessageRef)
	{
	}

	public void add(UserMessageRef anUserMessageRef)
	{
	}

	public void startBorder(boolean aBoolean, UserMessageRef anUserMessageRef)
	{
	}

	public void endBorder()
	{
	}

	public void add(UserMessage anUserMessage)
	{
	}

	public AdaptationTable getTable()
	{
		return null;
	}

	public Locale getLocale()
	{
		return null;
	}
}
