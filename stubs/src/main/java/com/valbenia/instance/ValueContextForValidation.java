// Stand-in for the host's ValueContextForValidation: only the members this module calls.
package com.valbenia.instance;

public interface ValueContextForValidation
{
}
