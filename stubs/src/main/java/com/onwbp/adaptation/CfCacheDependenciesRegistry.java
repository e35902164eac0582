// Stand-in for the host's CfCacheDependenciesRegistry: only the members this module calls.
package com.onwbp.adaptation;

public class CfCacheDependenciesRegistry
{
}
