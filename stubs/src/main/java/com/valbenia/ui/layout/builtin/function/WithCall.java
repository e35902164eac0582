// Stand-in for the host's WithCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class WithCall
{
	public static final String PARAM_VARIABLE_TYPE = "PARAM_VARIABLE_TYPE";

	public static final String PARAM_VARIABLE_TYPE_VAR = "PARAM_VARIABLE_TYPE_VAR";

	public static final String PARAM_VARIABLE_NAME = "PARAM_VARIABLE_NAME";

	public static final String PARAM_VARIABLE_TYPE_SCRIPT = "PARAM_VARIABLE_TYPE_SCRIPT";

	public static final String PARAM_VARIABLE_VALUE = "PARAM_VARIABLE_VALUE";
}
