// Stand-in for the host's ResolvedButtonVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

import com.valbenia.ui.layout.resolved.ResolvedButton;

public class ResolvedButtonVisitor<P, R>
{
	public R visit(ResolvedButton.CloseButton aCloseButton, P aParam)
	{
		return null;
	}

	public R visit(ResolvedButton.RevertButton aRevertButton, P aParam)
	{
		return null;
	}

	public R visit(ResolvedButton.SaveAndCloseButton aSaveAndCloseButton, P aParam)
	{
		return null;
	}

	public R visit(ResolvedButton.SaveButton aSaveButton, P aParam)
	{
		return null;
	}

	public R visit(ResolvedButton.PreviousButton aPreviousButton, P aParam)
	{
		return null;
	}

	public R visit(ResolvedButton.NextButton aNextButton, P aParam)
	{
		return null;
	}
}
