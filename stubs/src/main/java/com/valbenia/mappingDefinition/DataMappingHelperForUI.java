// Stand-in for the host's DataMappingHelperForUI: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingHelperForUI
{
	public static void addColumnInformation(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.ui.form.UIFormWriterExtended uIComponentWriterInternal, com.valbenia.instance.Repository repository)
	{
	}

	public static void addTableInformation(com.onwbp.adaptation.Adaptation adaptation, com.valbenia.cce.rdb.dms.DmsUpdateMode dmsUpdateMode, com.valbenia.ui.form.UIFormWriterExtended uIComponentWriterInternal, com.valbenia.instance.Repository repository)
	{
	}

	public static java.lang.String convertCaseForIdentifier(java.lang.String string, com.valbenia.instance.Repository repository)
	{
		return null;
	}

	public static boolean canLoadTable(int aInt, com.valbenia.instance.Repository repository)
	{
		return false;
	}
}
