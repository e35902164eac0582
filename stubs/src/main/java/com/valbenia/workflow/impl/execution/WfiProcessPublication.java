// Stand-in for the host's WfiProcessPublication: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiProcessPublication
{
}
