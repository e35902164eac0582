// Stand-in for the host's CfRepositoryBridge: only the members this module calls.
package com.onwbp.adaptation;

public class CfRepositoryBridge
{
}
