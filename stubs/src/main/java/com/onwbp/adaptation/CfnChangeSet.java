// Stand-in for the host's CfnChangeSet: only the members this module calls.
package com.onwbp.adaptation;

public class CfnChangeSet
{
}
