// Stand-in for the host's VersionKey: only the members this module calls.
package com.valbenia.instance;

public class VersionKey extends com.valbenia.instance.HomeKey
{
}
