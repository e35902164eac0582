// Stand-in for the host's UIFormRowBridge: only the members this module calls.
package com.valbenia.ui.form;


public class UIFormRowBridge
{
	public static void addJsHiddingFormRow(UIFormRow uIFormRow, com.valbenia.ui.UIComponentWriterImpl uIComponentWriterImpl)
	{
	}

	public static void addJsDisplayingFormRow(UIFormRow uIFormRow, com.valbenia.ui.UIComponentWriterImpl uIComponentWriterImpl)
	{
	}
	public static com.valbenia.schema.Path getPath(com.valbenia.ui.form.UIFormRow a)
	{
		return null;
	}
	public static boolean isIconDisplayUndefined(com.valbenia.ui.form.UIFormRow a)
	{
		return false;
	}
	public static com.valbenia.schema.Path getPath(com.valbenia.ui.form.UIFormRowImpl a)
	{
		return null;
	}
}
