// Stand-in for the host's WfsCPaths: only the members this module calls.
package com.valbenia.workflow.impl.configuration;

public class WfsCPaths
{
}
