// Stand-in for the host's ValidationReportItemSubject: only the members this module calls.
package com.valbenia.service;

public interface ValidationReportItemSubject extends com.valbenia.service.ValidationReportItemSubjectForAdaptation, com.valbenia.service.ValidationReportItemSubjectForTable
{
}
