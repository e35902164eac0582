// Stand-in for the host's UISimpleFilterCriterionHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping.typedfilter;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public class UISimpleFilterCriterionHelper
{
	public static void addJSSimpleFilterAdditionalFunctions(UIBuilder anUIBuilder)
	{
	}

	public static final String SSF_OPERATOR_CONTAINER = null;

	public static final String SSF_INPUT_CONTAINER = null;

	public static final String JS_FUNCTION_NUMERIC_OPERATOR = null;

	public static final String JS_FUNCTION_ENUM_SWITCH_BLOCK = null;

	public static final String JS_FUNCTION_ENUM_RADIO_LOAD = null;

	public static final String SSF_INPUT_DATE_CONTAINER = null;

	public static ParameterName getParameterNameForWidget(UIResponseContext anUIResponseContext, Path aPath)
	{
		return null;
	}

	public static ParameterName getParameterNameForWidget(UIRequestContext anUIRequestContext, Path aPath)
	{
		return null;
	}

	public static ParameterName getParameterName(UIRequestContext anUIRequestContext, Path aPath)
	{
		return null;
	}

	public static final String JS_FUNCTION_STRING_OPERATOR = "JS_FUNCTION_STRING_OPERATOR";

	public static final String JS_FUNCTION_DATE_OPERATOR = "JS_FUNCTION_DATE_OPERATOR";
}
