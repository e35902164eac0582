// Stand-in for the host's MultiValuedIndexedHolder: only the members this module calls.
package com.valbenia.tools.holder;

public class MultiValuedIndexedHolder<T, U>
{
}
