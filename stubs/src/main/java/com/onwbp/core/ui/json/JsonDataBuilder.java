// Stand-in for the host's JsonDataBuilder: only the members this module calls.
package com.onwbp.core.ui.json;

import javax.json.JsonObject;
import com.onwbp.core.ui.UIRichComponentAppender;

public class JsonDataBuilder
{
	public JsonDataBuilder withJS(String string)
	{
		return this;
	}

	public JsonObject build()
	{
		return null;
	}

	public JsonDataBuilder()
	{
	}

	public JsonDataBuilder(String aString, String aString2, String aString3)
	{
	}

	public JsonDataBuilder isLeaf(boolean flag)
	{
		return this;
	}

	public JsonDataBuilder withUIRichComponentAppender(UIRichComponentAppender uIRichComponentAppender)
	{
		return this;
	}

	public JsonDataBuilder withHTML(String string)
	{
		return this;
	}

	public JsonDataBuilder isHriNode(boolean flag)
	{
		return this;
	}
}
