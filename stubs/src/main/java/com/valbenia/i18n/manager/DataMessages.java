// Stand-in for the host's DataMessages: only the members this module calls.
package com.valbenia.i18n.manager;

import com.onwbp.base.text.UserMessageRef;

/**
 * Each static method builds a new UserMessageRef from a fixed key, spelled like the method name
 * without its "get_" prefix, and passes the caller's varargs through as its arguments; no text is
 * looked up or formatted here, so that happens wherever the UserMessageRef is later resolved.
 */
public class DataMessages
{
	public static UserMessageRef get_DataSetChildCreate_Button_Label(Object... arguments)
	{
		return new UserMessageRef("DataSetChildCreate_Button_Label", arguments);
	}

	public static UserMessageRef get_DataSetCreate_Button_Label(Object... arguments)
	{
		return new UserMessageRef("DataSetCreate_Button_Label", arguments);
	}

	public static UserMessageRef get_DataSetCreate_Button_Title(Object... arguments)
	{
		return new UserMessageRef("DataSetCreate_Button_Title", arguments);
	}

	public static UserMessageRef get_DataSetSelector_Button(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_Button", arguments);
	}

	public static UserMessageRef get_DataSetSelector_NoDataSet(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_NoDataSet", arguments);
	}

	public static UserMessageRef get_DataSetSelector_NoDataSet_CanCreate(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_NoDataSet_CanCreate", arguments);
	}

	public static UserMessageRef get_DataSetSelector_SelectDataSet(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_SelectDataSet", arguments);
	}

	public static UserMessageRef get_DataSetSelector_SelectDataSetOrCreate(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_SelectDataSetOrCreate", arguments);
	}

	public static UserMessageRef get_DataSetSelector_SelectDataSpace(Object... arguments)
	{
		return new UserMessageRef("DataSetSelector_SelectDataSpace", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_Description(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Action_Description", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_HandleDuplicatedValues(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Action_HandleDuplicatedValues", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_Label(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Action_Label", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_RefactorAdaptationValues(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Action_RefactorAdaptationValues", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_ApplyToDescendants(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_ApplyToDescendants", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Button_Execute(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Button_Execute", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Error_Forbidden(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Error_Forbidden", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_InProgress(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_InProgress", arguments);
	}

	public static UserMessageRef get_DataSet_OptimizeAndRefactor_Success(Object... arguments)
	{
		return new UserMessageRef("DataSet_OptimizeAndRefactor_Success", arguments);
	}
}
