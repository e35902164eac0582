// Stand-in for the host's For: only the members this module calls.
package com.onwbp.boot;

public class For
{
	public static final For LABEL = new For();

	public static final For UI = new For();
	public static final com.onwbp.boot.For LOG = new com.onwbp.boot.For();

	public static final For GENERATOR = new For();

	public static final For DOC = new For();
}
