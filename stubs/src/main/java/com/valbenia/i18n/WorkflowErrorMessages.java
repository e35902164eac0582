// Stand-in for the host's WorkflowErrorMessages: only the members this module calls.
package com.valbenia.i18n;

public class WorkflowErrorMessages
{
}
