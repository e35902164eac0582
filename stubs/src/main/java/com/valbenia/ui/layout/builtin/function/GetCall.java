// Stand-in for the host's GetCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

import com.valbenia.ui.layout.definition.ParameterDeclaration;

public class GetCall
{
	public static final String NAME = "NAME";

	public static final ParameterDeclaration PARAM_OBJECT = new ParameterDeclaration("PARAM_OBJECT", null, false, null);

	public static final ParameterDeclaration PARAM_PATH = new ParameterDeclaration("PARAM_PATH", null, false, null);
}
