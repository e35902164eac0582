// Stand-in for the host's JavaScriptFormNodesRegistery: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.schema.Path;

public class JavaScriptFormNodesRegistery
{
	public static String buildLabelIdForNode(String a, com.valbenia.schema.Path b)
	{
		return null;
	}
	public static String buildJSFormNodeTab(com.valbenia.schema.Path a, int b)
	{
		return null;
	}

	public static String buildIsAPVForNode(Path aPath, boolean aBoolean)
	{
		return null;
	}
	public static String buildJSFormNodeNotTerminalLine(com.valbenia.schema.Path a, String b, String c)
	{
		return null;
	}
	public static String buildJSEditorDeclarationForNode(com.valbenia.schema.Path a, String b)
	{
		return null;
	}
	public static String buildIsAjaxValueSynchForNode(com.valbenia.schema.Path a, boolean b)
	{
		return null;
	}
	public static String buildJSEditorArgumentsForNode(com.valbenia.schema.Path a, String b)
	{
		return null;
	}
	public static String buildJSFormNodeSubTerminalRaw(com.valbenia.schema.Path a, String b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIRadioButton_Internal b)
	{
		return null;
	}
	public static String buildFormElementBindingForNode(String a, com.valbenia.schema.Path b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UITextInputField b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIDropDownBoxMultiple b)
	{
		return null;
	}
	public static String buildJSDecoratorIdForNode(com.valbenia.schema.Path a, String b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIIncrementalSearchSelector b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIColorPickerComponent b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UITextAreaField b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIRadioButtonGroup_Internal b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UICheckBoxGroup_Internal b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIDateInputField b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UICheckBox_Internal b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIDropDownBox b)
	{
		return null;
	}
	public static String buildIsAjaxForNode(com.valbenia.schema.Path a, com.onwbp.core.ui.component.UIFacetEnumeration b)
	{
		return null;
	}

	public static String buildIsAjaxForNode(com.valbenia.schema.Path aPath, com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector aUIBaseModelElementSelector)
	{
		return null;
	}
	public static String buildJSFormNodeTerminalLine(com.valbenia.schema.Path a, String b, String c, String d)
	{
		return null;
	}
}
