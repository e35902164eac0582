// Stand-in for the host's RepositoryConstants: only the members this module calls.
package com.valbenia.instance;

public class RepositoryConstants
{
}
