// Stand-in for the host's CacheResources: only the members this module calls.
package com.onwbp.adaptation;

public class CacheResources
{
}
