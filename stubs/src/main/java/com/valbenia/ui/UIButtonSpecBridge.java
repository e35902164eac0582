// Stand-in for the host's UIButtonSpecBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.fsm.EventName;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.UserMessage;

public class UIButtonSpecBridge
{
	public static final UIButtonLayout ICON_SMALL_ONLY = null;

	public static final UIButtonRelief FLAT_NO_BORDER = null;

	public static UIButtonSpecSubmit newUIButtonSpecSubmit(com.onwbp.base.text.UserMessage userMessageRef, EventName eventName)
	{
		return null;
	}

	public static UIButtonSpecSubmit newUIButtonSpecSubmit(UserMessageString userMessageString, EventName eventName)
	{
		return null;
	}

	public static void setRenderHTMLOnly(UIButtonSpecJSAction anUIButtonSpecJSAction)
	{
	}

	public static String getCssClass(UIButtonIcon uIButtonIcon)
	{
		return null;
	}

	public static void setLabelEscapingDisabled(UIButtonSpec uIButtonSpec)
	{
	}
	public static boolean isPureIconLayout(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
	public static boolean isPureIconLayout(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return false;
	}
	public static boolean isIconOnLeft(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
	public static boolean isLabelEscapingDisabled(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
	public static boolean isIconOnRight(com.valbenia.ui.UIButtonSpec a)
	{
		return false;
	}
	public static boolean isIconOnLeft(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return false;
	}
	public static boolean isLabelEscapingDisabled(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return false;
	}
	public static boolean isIconOnRight(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return false;
	}
	public static String getCssClass(com.valbenia.ui.UIButtonSpec a)
	{
		return null;
	}
	public static String getCssClass(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return null;
	}
	public static boolean isPureIconLayout(com.valbenia.ui.UIButtonSpecJSAction a)
	{
		return false;
	}
	public static String getCssClass(com.valbenia.ui.UIButtonSpecJSAction a)
	{
		return null;
	}
	public static boolean isRenderHTMLOnly(com.valbenia.ui.UIButtonSpecJSAction a)
	{
		return false;
	}
	public static String getCssClass(com.valbenia.ui.UIButtonSpecURL a)
	{
		return null;
	}
	public static void turnIntoButtonIconNowWithDayNumber(com.valbenia.ui.UIButtonSpecJSAction a)
	{
	}
	public static com.valbenia.ui.UIButtonReliefType getReliefType(com.valbenia.ui.UIButtonRelief a)
	{
		return null;
	}
	public static String getTextInIcon(com.valbenia.ui.UIButtonSpec a)
	{
		return null;
	}
	public static String getTextInIcon(com.valbenia.ui.UIButtonSpecJSActionSwitch a)
	{
		return null;
	}

	public static void setTextInIcon(com.valbenia.ui.UIButtonSpecJSActionToggle aUIButtonSpecJSActionToggle, String aString)
	{
	}

	public static com.valbenia.ui.UIButtonLayout parseUIButtonLayout(String aString)
	{
		return null;
	}
	public static void doResponseForVC(UIButtonSpec a, com.onwbp.core.ui.configuration.UIButtonRichComponentAbstractVC b, com.onwbp.core.ui.UIBuilder c, com.onwbp.core.ui.UIRichComponentAppender d)
	{
	}
}
