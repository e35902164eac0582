// Stand-in for the host's HvmHistory_1_0: only the members this module calls.
package com.valbenia.history.repository;

public class HvmHistory_1_0
{
}
