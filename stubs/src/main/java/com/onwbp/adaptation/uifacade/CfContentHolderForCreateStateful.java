// Stand-in for the host's CfContentHolderForCreateStateful: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public interface CfContentHolderForCreateStateful
{
	public class CfContentHolderBuilder
	{
	}
}
