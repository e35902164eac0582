// Stand-in for the host's Lazy: only the members this module calls.
package com.valbenia.tools;

public class Lazy<T>
{
}
