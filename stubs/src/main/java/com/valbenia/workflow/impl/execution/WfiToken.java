// Stand-in for the host's WfiToken: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiToken
{
}
