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
}
