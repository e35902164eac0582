// Stand-in for the host's WfbComponentInvocation: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfbComponentInvocation
{
}
