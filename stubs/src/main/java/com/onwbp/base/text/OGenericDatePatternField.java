// Stand-in for the host's OGenericDatePatternField: only the members this module calls.
package com.onwbp.base.text;

public class OGenericDatePatternField
{
	public static class SuffixDay
	{
	}
	public static class SuffixHour
	{
	}
	public static class SuffixMilliSecond
	{
	}
	public static class SuffixMinute
	{
	}
	public static class SuffixMonth
	{
	}
	public static class SuffixSecond
	{
	}
	public static class SuffixYear
	{
	}

	public static final String SuffixYear = null;

	public static final String SuffixMonth = null;

	public static final String SuffixDay = null;

	public static final String SuffixHour = null;

	public static final String SuffixMinute = null;

	public static final String SuffixSecond = null;

	public static final String SuffixMilliSecond = null;
}
