// Stand-in for the host's ActionType: only the members this module calls.
package com.valbenia.service;

public class ActionType
{
	public static com.valbenia.service.ActionType getDataSpaceMerge()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getUserServiceProcedure()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getArchiveImportNoChangeset()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getArchiveImportChangeset()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getUIDelete()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getDataSetDelete()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getUICreate()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getUIOccult()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getUIUpdate()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getTableImport()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getTableMassUpdate()
	{
		return null;
	}

	public static com.valbenia.service.ActionType getTableMassDelete()
	{
		return null;
	}
}
