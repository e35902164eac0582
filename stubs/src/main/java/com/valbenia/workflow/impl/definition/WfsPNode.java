// Stand-in for the host's WfsPNode: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPNode
{
}
