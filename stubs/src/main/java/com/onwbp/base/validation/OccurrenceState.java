// Stand-in for the host's OccurrenceState: only the members this module calls.
package com.onwbp.base.validation;

public class OccurrenceState
{
	public boolean isInsertCandidate()
	{
		return false;
	}
	public boolean isDelete()
	{
		return false;
	}
	public static com.onwbp.base.validation.OccurrenceState parseString(String a)
	{
		return null;
	}
	public static final com.onwbp.base.validation.OccurrenceState INSERT_CANDIDATE = new com.onwbp.base.validation.OccurrenceState();

	public static final OccurrenceState INSERT = new OccurrenceState();

	public String toParsableString()
	{
		return null;
	}

	public static final OccurrenceState DELETE = new OccurrenceState();

	public static final OccurrenceState UPDATE = new OccurrenceState();
}
