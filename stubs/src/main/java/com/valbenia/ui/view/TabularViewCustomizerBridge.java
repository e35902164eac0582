// Stand-in for the host's TabularViewCustomizerBridge: only the members this module calls.
package com.valbenia.ui.view;

import java.util.List;
import java.util.Map;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.bean.LabelDescription;

public class TabularViewCustomizerBridge
{
	public static void setFixedColumns(List aList, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static void hideServicesButKeepSelection(TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static Object setIsRecordRecordInheritanceEnabled(boolean bValue, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
		return null;
	}

	public static void setOpeningRecordAdditionalParameters(Map aMap, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static DisplayPolicy getDisplayPolicy(TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
		return null;
	}

	public static void setSpecificTableDocumentation(LabelDescription aLabelDescription, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static boolean isOpeningRecordInPopup(TabularViewCustomizationSpec aTabularViewCustomizationSpec)
	{
		return false;
	}

	public static Map<String,String> getOpeningRecordAdditionalParameters(TabularViewCustomizationSpec aTabularViewCustomizationSpec)
	{
		return null;
	}

	public static void setPageSize(TabularViewCustomizerContext aTabularViewCustomizerContext, Object aObject)
	{
	}

	public static void setAllowGridEdit(TabularViewCustomizerContext aTabularViewCustomizerContext, boolean bValue)
	{
	}

	public static void setDisableCreateAndDuplicateInGridEditing(TabularViewCustomizerContext aTabularViewCustomizerContext, boolean bValue)
	{
	}

	public static void setToolbarTableTop(Object aObject, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static void setToolbarTableRow(Object aObject, TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
	}

	public static void hideServices(com.valbenia.ui.view.TabularViewCustomizerContext tabularViewCustomizerContext)
	{
	}
}
