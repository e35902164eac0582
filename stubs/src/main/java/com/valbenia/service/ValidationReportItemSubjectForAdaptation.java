// Stand-in for the host's ValidationReportItemSubjectForAdaptation: only the members this module calls.
package com.valbenia.service;

public interface ValidationReportItemSubjectForAdaptation
{
}
