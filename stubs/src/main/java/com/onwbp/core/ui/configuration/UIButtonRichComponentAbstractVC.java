// Stand-in for the host's UIButtonRichComponentAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIButtonRichComponentAbstractVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	public void doResponse(com.onwbp.core.ui.component.UIButton a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseDisabled(com.valbenia.ui.UIButtonSpecDisabled a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseDummy(com.valbenia.ui.UIButtonSpecDummy a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseJSAction(com.valbenia.ui.UIButtonSpecJSAction a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseJSActionToggle(com.valbenia.ui.UIButtonSpecJSActionToggle a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseJSActionSwitch(com.valbenia.ui.UIButtonSpecJSActionSwitch a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseJSActionSelect(com.valbenia.ui.UIButtonSpecJSActionSelect a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseMenu(com.valbenia.ui.UIButtonSpecMenu a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseMenuAjax(com.valbenia.ui.UIButtonSpecMenuAjax a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseURL(com.valbenia.ui.UIButtonSpecURL a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseLink(com.valbenia.ui.UIButtonSpecLink a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
	public void doResponseSubmit(com.valbenia.ui.UIButtonSpecSubmit a, com.onwbp.core.ui.UIBuilder b, com.onwbp.core.ui.UIRichComponentAppender c)
	{
	}
}
