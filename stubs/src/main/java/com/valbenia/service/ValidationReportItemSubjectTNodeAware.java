// Stand-in for the host's ValidationReportItemSubjectTNodeAware: only the members this module calls.
package com.valbenia.service;

public class ValidationReportItemSubjectTNodeAware
{
	public com.onwbp.base.schema.definition.TNode getTNode()
	{
		return null;
	}
	public com.valbenia.schema.Path getPathInAdaptation()
	{
		return null;
	}
}
