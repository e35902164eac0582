// Stand-in for the host's ICfContent: only the members this module calls.
package com.onwbp.adaptation;

public interface ICfContent extends com.onwbp.adaptation.Adaptation, com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful
{
}
