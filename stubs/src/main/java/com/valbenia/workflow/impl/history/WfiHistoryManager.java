// Stand-in for the host's WfiHistoryManager: only the members this module calls.
package com.valbenia.workflow.impl.history;

public class WfiHistoryManager
{
}
