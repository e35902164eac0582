// Stand-in for the host's BranchKey: only the members this module calls.
package com.valbenia.instance;

public class BranchKey extends com.valbenia.instance.HomeKey
{
}
