// Stand-in for the host's WfsProcessDefinition: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsProcessDefinition
{
}
