// Stand-in for the host's DataMappingHelper: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingHelper
{
	public static com.valbenia.mappingDefinition.DataMappingError checkTableIsAuxiliary(int aInt, java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkMappedModeForAuxiliaryTable(int aInt, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkTableIsMaster(int aInt, java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkMappedModeForMasterTable(int aInt, com.valbenia.instance.Repository repository, com.valbenia.cce.rdb.dms.DmsUpdateMode dmsUpdateMode)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkDataModelCanBeFound(int aInt, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkTableCanBeDropped(int aInt, java.lang.String string, int aInt2, boolean aBoolean, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.onwbp.base.text.UserMessage isValidIdentifierForTable(java.lang.String string, com.valbenia.cce.rdb.dms.DmsUpdateMode dmsUpdateMode, int aInt, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError isTableDefined(boolean aBoolean, java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError checkColumnCanBePurged(int aInt, int aInt2, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.onwbp.base.text.UserMessage isValidIdentifierForColumn(java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static com.valbenia.mappingDefinition.DataMappingError isColumnNameUsedInTable(boolean aBoolean, java.lang.String string, int aInt, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static java.lang.String getPrefix(com.onwbp.adaptation.CfRepository cfRepository, boolean aBoolean, boolean aBoolean2, int aInt)
	{
		return null;
	}
}
