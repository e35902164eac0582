// Stand-in for the host's CfContent: only the members this module calls.
package com.onwbp.adaptation;

public interface CfContent extends com.onwbp.adaptation.Adaptation
{
}
