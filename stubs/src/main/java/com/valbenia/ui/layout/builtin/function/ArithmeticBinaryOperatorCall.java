// Stand-in for the host's ArithmeticBinaryOperatorCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

import com.valbenia.ui.layout.definition.ParameterDeclaration;

public class ArithmeticBinaryOperatorCall
{
	public static final String NAME = "NAME";

	public static final ParameterDeclaration PARAM_OPERATOR = new ParameterDeclaration("PARAM_OPERATOR", null, false, null);

	public static final ParameterDeclaration PARAM_LEFT = new ParameterDeclaration("PARAM_LEFT", null, false, null);

	public static final ParameterDeclaration PARAM_RIGHT = new ParameterDeclaration("PARAM_RIGHT", null, false, null);
}
