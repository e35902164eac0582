// Stand-in for the host's HSpecifics: only the members this module calls.
package com.valbenia.cce.view.hierarchy.configuration;

public class HSpecifics
{
	public HSpecifics(boolean aBoolean, boolean aBoolean2, boolean aBoolean3, boolean aBoolean4, boolean aBoolean5, boolean aBoolean6)
	{
	}
}
