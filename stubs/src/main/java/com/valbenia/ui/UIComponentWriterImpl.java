// Stand-in for the host's UIComponentWriterImpl: only the members this module calls.
package com.valbenia.ui;

public class UIComponentWriterImpl
{
	public static class LabelStateProperties
	{
	}
}
