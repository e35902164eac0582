// Stand-in for the host's Mmd_Helper: only the members this module calls.
package com.valbenia.mmd;

public class Mmd_Helper
{
	public static java.util.List getMappedDataModels(com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static boolean isStateHVDisabledInModel(com.valbenia.mmd.MmdTable mmdTable)
	{
		return false;
	}

	public static boolean isStateDisabledInModel(com.valbenia.mmd.MmdTable mmdTable)
	{
		return false;
	}

	public static boolean isStateHVDisabledInModel_MarkedForPurged(com.valbenia.mmd.MmdTable mmdTable)
	{
		return false;
	}

	public static boolean isStateDisabledInModel_MarkedForPurged(com.valbenia.mmd.MmdTable mmdTable)
	{
		return false;
	}

	public static com.valbenia.mmd.MmdTable getTable(int aInt, com.valbenia.instance.Repository repository)
	{
		return null;
	}
}
