// Stand-in for the host's ResolvedButton: only the members this module calls.
package com.valbenia.ui.layout.resolved;

public class ResolvedButton
{
	public static class CloseButton
	{
	}
	public static class NextButton
	{
	}
	public static class PreviousButton
	{
	}
	public static class RevertButton
	{
	}
	public static class SaveAndCloseButton
	{
	}
	public static class SaveButton
	{
	}
}
