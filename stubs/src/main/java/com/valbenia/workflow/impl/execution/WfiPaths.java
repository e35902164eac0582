// Stand-in for the host's WfiPaths: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiPaths
{
}
