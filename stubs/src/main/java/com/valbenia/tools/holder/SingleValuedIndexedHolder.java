// Stand-in for the host's SingleValuedIndexedHolder: only the members this module calls.
package com.valbenia.tools.holder;

public class SingleValuedIndexedHolder<T, U>
{
}
