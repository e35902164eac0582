// Stand-in for the host's BroadcastHandlerAbstract: only the members this module calls.
package com.valbenia.d3.master;

public class BroadcastHandlerAbstract
{
}
