// Stand-in for the host's UICSSCatalog: only the members this module calls.
package com.valbenia.ui;

public class UICSSCatalog
{
	public static class FORM
	{
	}
}
