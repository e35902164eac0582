// Stand-in for the host's Mdw_Bridge: only the members this module calls.
package com.valbenia.ui.form.internal;

public class Mdw_Bridge
{
	public static void setTip(com.onwbp.base.text.UserMessage userMessageRef, MdwWidget mdwWidget)
	{
	}
	public static com.onwbp.base.text.UserMessage getTip(com.valbenia.ui.form.internal.MdwWidget a)
	{
		return null;
	}
	public static com.onwbp.core.ui.component.UIComponentChangingValue buildComponent(com.valbenia.ui.form.internal.MdwWidget a, com.onwbp.base.validation.ValidationContext b)
	{
		return null;
	}
	public static boolean isDisablingSetToNullButton(com.valbenia.ui.form.internal.MdwWidget a)
	{
		return false;
	}
	public static com.valbenia.ui.form.internal.MdwAjaxSynchMode getAjaxSynchMode(com.valbenia.ui.form.internal.MdwWidget a)
	{
		return null;
	}
	public static void setAjaxSynchMode(com.valbenia.ui.form.internal.MdwAjaxSynchMode a, com.valbenia.ui.form.internal.MdwWidget b)
	{
	}
}
