// Stand-in for the host's AdministrationHomeSpec: only the members this module calls.
package com.valbenia.instance;

public class AdministrationHomeSpec extends com.valbenia.instance.HomeSpec
{
	public com.valbenia.module.AdministrationCategory getAdministrationCategoryOrNull()
	{
		return null;
	}
}
