// Stand-in for the host's AdministrationCategory: only the members this module calls.
package com.valbenia.module;

public class AdministrationCategory
{
	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}

	public java.lang.Integer getOrderInMenu()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public static final com.valbenia.module.AdministrationCategory TECHNICAL = null;

	public static final com.valbenia.module.AdministrationCategory USERS = null;

	public static final com.valbenia.module.AdministrationCategory REPOSITORY = null;

	public static final com.valbenia.module.AdministrationCategory OTHER = null;
}
