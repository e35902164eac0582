// Stand-in for the host's ValueDefaultBean: only the members this module calls.
package com.valbenia.workflowLauncher.common.beans;

public class ValueDefaultBean
{
}
