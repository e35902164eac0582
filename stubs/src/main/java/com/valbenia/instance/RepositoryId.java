// Stand-in for the host's RepositoryId: only the members this module calls.
package com.valbenia.instance;

public class RepositoryId
{
}
