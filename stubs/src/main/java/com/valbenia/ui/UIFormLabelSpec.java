// Stand-in for the host's UIFormLabelSpec: only the members this module calls.
package com.valbenia.ui;

public class UIFormLabelSpec implements com.valbenia.schema.Path
{
	public static class DocumentationPane
	{
	}
}
