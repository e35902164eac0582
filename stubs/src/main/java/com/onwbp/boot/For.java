// Stand-in for the host's For: only the members this module calls.
package com.onwbp.boot;

public class For
{
	public static final For LABEL = null;

	public static final For UI = null;
	public static final com.onwbp.boot.For LOG = new com.onwbp.boot.For();

	public static final com.onwbp.boot.For GENERATOR = null;

	public static final com.onwbp.boot.For DOC = null;
}
