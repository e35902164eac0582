// Stand-in for the host's UIFormSpecBridge: only the members this module calls.
package com.valbenia.ui;

public class UIFormSpecBridge
{
	public static String getId(com.valbenia.ui.UIFormSpec a)
	{
		return null;
	}
	public static void setInternalId(com.valbenia.ui.UIFormSpec a, String b)
	{
	}
	public static boolean isMultipart(com.valbenia.ui.UIFormSpec a)
	{
		return false;
	}
	public static boolean hasMarginForContent(com.valbenia.ui.UIFormSpec a)
	{
		return false;
	}
	public static String getInternalId(com.valbenia.ui.UIFormSpec a)
	{
		return null;
	}
	public static boolean isDetectionOfLostModificationDisabled(com.valbenia.ui.UIFormSpec a)
	{
		return false;
	}
	public static com.valbenia.ui.UIFormBottomBarSpec getFormBottomBarSpec(com.valbenia.ui.UIFormSpec a)
	{
		return null;
	}
	public static String getJsFnNameToCallBeforeSubmit(com.valbenia.ui.UIFormSpec a)
	{
		return null;
	}
	public static String getUrlForAction(com.valbenia.ui.UIFormSpec a)
	{
		return null;
	}
}
