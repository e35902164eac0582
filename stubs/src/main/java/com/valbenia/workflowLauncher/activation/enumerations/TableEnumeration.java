// Stand-in for the host's TableEnumeration: only the members this module calls.
package com.valbenia.workflowLauncher.activation.enumerations;

public class TableEnumeration
{
	public static final Object ALL_TABLES = null;
}
