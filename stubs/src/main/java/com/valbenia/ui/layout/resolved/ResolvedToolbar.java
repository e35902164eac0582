// Stand-in for the host's ResolvedToolbar: only the members this module calls.
package com.valbenia.ui.layout.resolved;

public class ResolvedToolbar
{
	public static class DefaultToolbar
	{
	}
	public static class NamedToolbar
	{
	}
}
