// Stand-in for the host's ProcessInstance: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstance
{
}
