// Stand-in for the host's ExtraInfos: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.core.ui.UIBuilder;
import javax.json.JsonObject;
import com.valbenia.ui.UIFormLabelSpec;

public class ExtraInfos
{
	public ExtraInfos(String aString)
	{
	}

	public JsonObject toJsonObject(UIBuilder aUIBuilder, Boolean aBoolean)
	{
		return null;
	}

	public void setLabel(String aString)
	{
	}

	public void setValid(boolean aBoolean)
	{
	}

	public void setDocumentation(UIFormLabelSpec.DocumentationPane aDocumentationPane)
	{
	}

	public boolean hasDocumentation()
	{
		return false;
	}

	public boolean isValid()
	{
		return false;
	}

	public String getIcon()
	{
		return null;
	}

	public String getLabel()
	{
		return null;
	}

	public Object getUrlInfos(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}
}
