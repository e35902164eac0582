// Stand-in for the host's AbstractHolder: only the members this module calls.
package com.valbenia.tools.holder;

public class AbstractHolder<T>
{
}
