// Stand-in for the host's VlnValueState: only the members this module calls.
package com.onwbp.base.validation;

public class VlnValueState
{
	public static final VlnValueState INHERIT = new VlnValueState();

	public static final VlnValueState NULL = new VlnValueState();

	public static final VlnValueState UNSET = new VlnValueState();
}
