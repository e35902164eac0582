// Stand-in for the host's UIContextBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.schema.Path;

public class UIContextBridge
{
	public static com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy(UIRequestContext uIRequestContext)
	{
		return null;
	}

	public static UIBuilder getBuilder(UIResponseContext anUIResponseContext)
	{
		return null;
	}

	public static UIBuilder getBuilder(UIContext anUIContext)
	{
		return null;
	}

	public static com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy(UIResponseContext anUIResponseContext)
	{
		return null;
	}

	public static UIBuilder getBuilder(UIRequestContext anUIRequestContext)
	{
		return null;
	}

	public static ParameterName getPageIdParameterNameForPath(UIResponseContext uIResponseContext, Path path)
	{
		return null;
	}
	public static com.onwbp.base.validation.ValidationContext getValidationContext(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public static com.onwbp.base.validation.ValueWrapper getValueWrapper(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public static com.onwbp.base.validation.ValidationContext getValidationContext(com.valbenia.ui.UIRequestContext a)
	{
		return null;
	}
	public static com.valbenia.ui.UIBeanEditorComponent getParentUIBeanEditorComponent(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public static Object getManagerContext(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public static ParameterName getPageIdParameterNameForPath(UIRequestContext a, Path b)
	{
		return null;
	}
}
