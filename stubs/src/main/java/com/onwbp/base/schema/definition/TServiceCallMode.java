// Stand-in for the host's TServiceCallMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TServiceCallMode
{
	public static final TServiceCallMode INSTANCE = null;

	public static final com.onwbp.base.schema.definition.TServiceCallMode OCCURRENCE_PAGE = null;

	public static final com.onwbp.base.schema.definition.TServiceCallMode TABLE = null;

	public static final com.onwbp.base.schema.definition.TServiceCallMode HOME = null;
}
