// Stand-in for the host's WfiCommentOpeningMode: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

public class WfiCommentOpeningMode
{
}
