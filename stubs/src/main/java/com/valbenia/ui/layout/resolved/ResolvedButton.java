// Stand-in for the host's ResolvedButton: only the members this module calls.
package com.valbenia.ui.layout.resolved;

import com.valbenia.ui.layout.visitor.ResolvedButtonVisitor;

public class ResolvedButton
{
	public static class CloseButton extends ResolvedButton
	{
	}
	public static class NextButton extends ResolvedButton
	{
	}
	public static class PreviousButton extends ResolvedButton
	{
	}
	public static class RevertButton extends ResolvedButton
	{
	}
	public static class SaveAndCloseButton extends ResolvedButton
	{
	}
	public static class SaveButton extends ResolvedButton
	{
	}

	public String getLabel()
	{
		return null;
	}

	public boolean isDefault()
	{
		return false;
	}

	public <P, R> R accept(ResolvedButtonVisitor<P, R> aVisitor, P aParam)
	{
		return null;
	}
}
