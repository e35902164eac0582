// Stand-in for the host's UIInternalPopupFactory: only the members this module calls.
package com.valbenia.ui;

public class UIInternalPopupFactory
{
	public static class Option
	{
	}
}
