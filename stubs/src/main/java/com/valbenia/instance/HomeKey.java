// Stand-in for the host's HomeKey: only the members this module calls.
package com.valbenia.instance;

public class HomeKey
{
}
