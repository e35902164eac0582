// Stand-in for the host's UIRichComponentAppender: only the members this module calls.
package com.onwbp.core.ui;

import org.jdom.output.Format;

public class UIRichComponentAppender
{
	protected final StringBuilder html = new StringBuilder();
	protected final StringBuilder js = new StringBuilder();

	public String getHTML()
	{
		return this.html.toString();
	}

	public String getJS()
	{
		return this.js.toString();
	}

	public UIRichComponentAppender appendHTML(String string)
	{
		this.html.append(string);
		return this;
	}

	public UIRichComponentAppender appendHTML(StringBuilder stringBuilder)
	{
		this.html.append(stringBuilder);
		return this;
	}

	public UIRichComponentAppender appendSafeHTML(String string)
	{
		this.html.append(string);
		return this;
	}

	public UIRichComponentAppender appendJS(String string)
	{
		this.js.append(string);
		return this;
	}
	public StringBuilder getHTMLStringBuilder()
	{
		return this.html;
	}
	public void appendSafeAttribute(String a, String b)
	{
	}
	public boolean hasHTML()
	{
		return false;
	}
	public boolean hasJS()
	{
		return false;
	}
	public void appendSafeAttributeWithHTMLEntitiesIntended(String a, String b)
	{
	}
	public StringBuilder getJSStringBuilder()
	{
		return this.js;
	}

	public UIRichComponentAppender appendHTML(Format aFormat)
	{
		this.html.append(String.valueOf(aFormat));
		return this;
	}
	public UIRichComponentAppender appendJS(StringBuilder a)
	{
		this.js.append(a);
		return this;
	}
}
