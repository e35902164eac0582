// Stand-in for the host's ActionDisplaySpec: only the members this module calls.
package com.valbenia.userservice.declaration;

public class ActionDisplaySpec
{
	public static final ActionDisplaySpec HIDDEN = new ActionDisplaySpec();
}
