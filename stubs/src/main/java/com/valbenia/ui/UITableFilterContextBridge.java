// Stand-in for the host's UITableFilterContextBridge: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.schema.Step;

public class UITableFilterContextBridge
{
	public static UIBuilder getBuilder(UITableFilterResponseContext anUITableFilterResponseContext)
	{
		return null;
	}

	public static UIBuilder getBuilder(UITableFilterRequestContext anUITableFilterRequestContext)
	{
		return null;
	}

	public static void prevalidateInputForProperty(Step aStep, TypedObject aTypedObject, String aString, UIBuilder anUIBuilder)
	{
	}

	public static UITableFilterRequestContext newRequestContext(UIBuilder anUIBuilder, Object anObject)
	{
		return null;
	}

	public static UITableFilterResponseContext newResponseContext(UIBeanEditorComponent anUIBeanEditorComponent, AdaptationFilter anAdaptationFilter, UIBuilder anUIBuilder)
	{
		return null;
	}

	public static UITableFilterRequestContext newRequestContext(com.onwbp.core.ui.UIBuilder anUIBuilder, java.util.Map aRequestParameters, com.onwbp.base.schema.definition.TNode aTableNode)
	{
		return null;
	}
}
