// Stand-in for the host's WfbVariableDeclarationForProcess: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfbVariableDeclarationForProcess
{
}
