// Stand-in for the host's UITableFilterResponseContext: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.adaptation.AdaptationTable;
import java.util.Locale;
import com.valbenia.schema.SchemaNode;

public class UITableFilterResponseContext
{
	private final StringBuilder out = new StringBuilder();

	public UITableFilterResponseContext add(String aString)
	{
		this.out.append(aString);
		return this;
	}

	public UITableFilterResponseContext addSafeAttribute(String aName, String aValue)
	{
		this.out.append(' ').append(aName).append("=\"").append(aValue).append('"');
		return this;
	}

	public UITableFilterResponseContext addSafeInnerHTML(UserMessage aMessage)
	{
		this.out.append(aMessage);
		return this;
	}

	public UITableFilterResponseContext add(UserMessage aMessage)
	{
		this.out.append(aMessage);
		return this;
	}

	public void startBorder(boolean aBoolean, UserMessage aMessage)
	{
	}

	public void endBorder()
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

	public SchemaNode getNode()
	{
		return null;
	}
}
