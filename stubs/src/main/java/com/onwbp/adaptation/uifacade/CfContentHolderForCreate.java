// Stand-in for the host's CfContentHolderForCreate: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfContentHolderForCreate implements com.onwbp.adaptation.uifacade.CfContentHolder
{
}
