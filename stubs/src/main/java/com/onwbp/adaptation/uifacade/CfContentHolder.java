// Stand-in for the host's CfContentHolder: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public interface CfContentHolder extends com.onwbp.adaptation.ICfContent, com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful, com.onwbp.adaptation.uifacade.CfContentHolderForUpdate, com.valbenia.instance.ValueContext
{
}
