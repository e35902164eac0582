// Stand-in for the host's RepositoryPurgeBridge: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class RepositoryPurgeBridge
{
}
