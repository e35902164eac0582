// Stand-in for the host's CfNodeHolder: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfNodeHolder
{
}
