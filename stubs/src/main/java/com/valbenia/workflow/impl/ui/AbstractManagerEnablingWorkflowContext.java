// Stand-in for the host's AbstractManagerEnablingWorkflowContext: only the members this module calls.
package com.valbenia.workflow.impl.ui;

public class AbstractManagerEnablingWorkflowContext
{
}
