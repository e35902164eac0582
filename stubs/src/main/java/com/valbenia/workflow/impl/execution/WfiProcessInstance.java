// Stand-in for the host's WfiProcessInstance: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiProcessInstance
{
}
