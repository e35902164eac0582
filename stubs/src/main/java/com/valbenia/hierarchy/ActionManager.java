// Stand-in for the host's ActionManager: only the members this module calls.
package com.valbenia.hierarchy;

public class ActionManager
{
}
