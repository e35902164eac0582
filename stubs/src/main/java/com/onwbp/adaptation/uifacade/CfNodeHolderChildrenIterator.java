// Stand-in for the host's CfNodeHolderChildrenIterator: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public class CfNodeHolderChildrenIterator
{
}
