// Stand-in for the host's WfsPaths: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPaths
{
}
