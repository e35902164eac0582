// Stand-in for the host's WfsPNodeHelper: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPNodeHelper
{
}
