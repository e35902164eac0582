// Stand-in for the host's EvbManagerUtils: only the members this module calls.
package com.valbenia.eventbroker.manager;

public class EvbManagerUtils
{
}
