// Stand-in for the host's TServiceCallMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TServiceCallMode
{
	public static final TServiceCallMode INSTANCE = new TServiceCallMode();

	public static final TServiceCallMode OCCURRENCE_PAGE = new TServiceCallMode();

	public static final TServiceCallMode TABLE = new TServiceCallMode();

	public static final TServiceCallMode HOME = new TServiceCallMode();
}
