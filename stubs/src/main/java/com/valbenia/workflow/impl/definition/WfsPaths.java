// Stand-in for the host's WfsPaths: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPaths
{
	public static final com.valbenia.schema.SchemaNode _Pnode = null;
	public static final com.valbenia.schema.Path _Process = null;
	public static final com.valbenia.schema.Path _Process_DataContext = null;
	public static final com.valbenia.schema.Path _Root_Definition = null;
}
