// Stand-in for the host's DataContextType: only the members this module calls.
package com.valbenia.workflowLauncher.definition.dataContext.widget;

public class DataContextType
{
}
