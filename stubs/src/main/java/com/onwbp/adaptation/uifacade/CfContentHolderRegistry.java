// Stand-in for the host's CfContentHolderRegistry: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfContentHolderRegistry
{
}
