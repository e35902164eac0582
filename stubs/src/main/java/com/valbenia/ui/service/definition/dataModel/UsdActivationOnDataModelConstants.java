// Stand-in for the host's UsdActivationOnDataModelConstants: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

public class UsdActivationOnDataModelConstants
{
	public static final String TABLE_ALL_OCCURRENCES_SUFFIX = null;
}
