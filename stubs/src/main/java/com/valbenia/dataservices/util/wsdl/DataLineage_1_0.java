// Stand-in for the host's DataLineage_1_0: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DataLineage_1_0
{
	public static final Object _Lineage_History = null;

	public static final Object _Lineage_Profiles = null;
}
