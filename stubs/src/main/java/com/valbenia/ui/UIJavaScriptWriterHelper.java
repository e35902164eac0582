// Stand-in for the host's UIJavaScriptWriterHelper: only the members this module calls.
package com.valbenia.ui;

public class UIJavaScriptWriterHelper
{
	public static void addJS_getNodeValueInternal(com.valbenia.schema.Path a, com.valbenia.ui.form.UIFormWriterExtended b)
	{
	}
	public static void addJS_setNodeValueInternal(com.valbenia.schema.Path a, String b, com.valbenia.ui.form.UIFormWriterExtended c)
	{
	}
	public static void addJS_setNodeMandatoryIndicatorInternal(com.valbenia.schema.Path a, boolean b, com.valbenia.ui.form.UIFormWriterExtended c)
	{
	}
}
