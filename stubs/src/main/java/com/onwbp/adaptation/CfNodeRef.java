// Stand-in for the host's CfNodeRef: only the members this module calls.
package com.onwbp.adaptation;

public class CfNodeRef
{
}
