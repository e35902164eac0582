// Stand-in for the host's ValidationReportItemSubjectForTable: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.AdaptationTable;

public interface ValidationReportItemSubjectForTable
{
	AdaptationTable getAdaptationTable();
}
