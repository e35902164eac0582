// Stand-in for the host's WfiWorkItems: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiWorkItems
{
}
