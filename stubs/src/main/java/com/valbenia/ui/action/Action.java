// Stand-in for the host's Action: only the members this module calls.
package com.valbenia.ui.action;

public class Action
{
}
