// Stand-in for the host's CtbUIToolbarHTMLChunk: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

public class CtbUIToolbarHTMLChunk implements java.util.function.Consumer<com.onwbp.core.ui.UIBuilder>
{
	private final String html;
	private final String js;

	public CtbUIToolbarHTMLChunk(String aHTML)
	{
		this(aHTML, null);
	}

	public CtbUIToolbarHTMLChunk(String aHTML, String aJS)
	{
		this.html = aHTML;
		this.js = aJS;
	}

	@Override
	public void accept(com.onwbp.core.ui.UIBuilder aBuilder)
	{
		if (this.html != null)
		{
			aBuilder.add(this.html);
		}
		if (this.js != null)
		{
			aBuilder.addJS(this.js);
		}
	}
}
