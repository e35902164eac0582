// Stand-in for the host's ValidationReportItemSubjectForAdaptation: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

public interface ValidationReportItemSubjectForAdaptation
{
	Adaptation getAdaptation();
	public com.valbenia.schema.Path getPathInAdaptation();

	SchemaNode getSchemaNode();
}
