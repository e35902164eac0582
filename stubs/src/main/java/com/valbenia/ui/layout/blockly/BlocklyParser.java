// Stand-in for the host's BlocklyParser: only the members this module calls.
package com.valbenia.ui.layout.blockly;

import com.valbenia.ui.layout.definition.LayoutDefinition;

public class BlocklyParser
{
	public static LayoutDefinition parseComponent(String aString)
	{
		return null;
	}

	public static LayoutDefinition parseLayout(String aString)
	{
		return null;
	}
}
