// Stand-in for the host's WfiJuridiction: only the members this module calls.
package com.valbenia.workflow.impl.execution.permissions;

public class WfiJuridiction
{
}
