// Stand-in for the host's ServiceGroupKeyInternal: only the members this module calls.
package com.valbenia.service;

public class ServiceGroupKeyInternal
{
	public static final com.valbenia.service.ServiceGroupKey EBX_WORKFLOW_LAUNCHERS = null;
}
