// Stand-in for the host's Severity: only the members this module calls.
package com.onwbp.base.text;

public class Severity
{
	public static final Severity FATAL = new Severity();

	public static final Severity ERROR = new Severity();

	public static final Severity WARNING = new Severity();

	public static final Severity INFO = new Severity();

	public String toParsableString()
	{
		return null;
	}

	public boolean isEqualOrMoreSevereThan(Severity severity)
	{
		return false;
	}

	public boolean isError()
	{
		return false;
	}

	public boolean isWarning()
	{
		return false;
	}

	public boolean isInfo()
	{
		return false;
	}

	public static Severity parseFlag(String aString)
	{
		return null;
	}

	public static Severity parseLabel(String aString)
	{
		return null;
	}

	public String getLabel()
	{
		return null;
	}

	public boolean isFatal()
	{
		return false;
	}
}
