// Stand-in for the host's AddonsRegisterHomeSpec: only the members this module calls.
package com.valbenia.addon;

public class AddonsRegisterHomeSpec
{
	public static final com.valbenia.addon.AddonsRegisterHomeSpec BRANCH = new com.valbenia.addon.AddonsRegisterHomeSpec();
}
