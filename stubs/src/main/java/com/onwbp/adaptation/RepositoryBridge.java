// Stand-in for the host's RepositoryBridge: only the members this module calls.
package com.onwbp.adaptation;

public class RepositoryBridge
{
}
