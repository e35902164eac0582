// Stand-in for the host's HiddenInSearchPolicy: only the members this module calls.
package com.onwbp.base.schema.view;

public class HiddenInSearchPolicy
{
	public static final HiddenInSearchPolicy ALWAYS = new HiddenInSearchPolicy();
}
