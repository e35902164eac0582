// Stand-in for the host's ValueContext: only the members this module calls.
package com.valbenia.instance;

public interface ValueContext
{
}
