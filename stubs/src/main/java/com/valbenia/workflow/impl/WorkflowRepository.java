// Stand-in for the host's WorkflowRepository: only the members this module calls.
package com.valbenia.workflow.impl;

public class WorkflowRepository
{
}
