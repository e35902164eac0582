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

	public static final AdministrationCategory TECHNICAL = new AdministrationCategory();

	public static final AdministrationCategory USERS = new AdministrationCategory();

	public static final AdministrationCategory REPOSITORY = new AdministrationCategory();

	public static final AdministrationCategory OTHER = new AdministrationCategory();
}
