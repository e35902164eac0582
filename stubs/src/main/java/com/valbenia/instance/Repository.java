// Stand-in for the host's Repository: only the members this module calls.
package com.valbenia.instance;

public class Repository
{
}
