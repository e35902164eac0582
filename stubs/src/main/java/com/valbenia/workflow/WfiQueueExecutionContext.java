// Stand-in for the host's WfiQueueExecutionContext: only the members this module calls.
package com.valbenia.workflow;

public class WfiQueueExecutionContext
{
}
