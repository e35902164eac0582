// Stand-in for the host's UIRequestContext: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.instance.ValueContextForInputValidation;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public class UIRequestContext extends com.valbenia.ui.UIContext
{
	public Object getValue()
	{
		return null;
	}

	public ValueContextForInputValidation getValueContext()
	{
		return null;
	}

	public TNode getNode(Path aPath)
	{
		return null;
	}

	public ValueContextForInputValidation getValueContext(Path aPath)
	{
		return null;
	}

	public String getOptionalRequestParameterValue(String string)
	{
		return null;
	}
	public String getWebNameFor(String a)
	{
		return null;
	}
	public TNode getNode()
	{
		return null;
	}

	public String[] getOptionalRequestParameterValues(String aString)
	{
		return null;
	}
}
