// Stand-in for the host's ActionType: only the members this module calls.
package com.valbenia.service;

public class ActionType
{
}
