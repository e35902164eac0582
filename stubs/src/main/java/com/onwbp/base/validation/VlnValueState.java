// Stand-in for the host's VlnValueState: only the members this module calls.
package com.onwbp.base.validation;

public class VlnValueState
{
	public static final VlnValueState INHERIT = null;

	public static final VlnValueState NULL = null;

	public static final com.onwbp.base.validation.VlnValueState UNSET = null;
}
