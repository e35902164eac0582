// Stand-in for the host's Interaction: only the members this module calls.
package com.valbenia.interactions;

public class Interaction
{
	public static class CommentStrategy
	{
	}
	public static class State
	{
	}
}
