// Stand-in for the host's WorkflowMessages: only the members this module calls.
package com.valbenia.i18n;

public class WorkflowMessages
{
}
